package com.ixvitro.ui.movies.tv

/** Forwards a clicked movie id to the shared click callback. */
private class ClickForwarder(
    private val onMovieClick: (String) -> Unit,
) : (String) -> Unit {
    /**
     * Passes the id through unchanged, with no filtering.
     */
    override fun invoke(movieId: String) {
        onMovieClick.invoke(movieId)
    }
}
