package com.ixvitro.ui.movies.tv

import B.LazyGridState
import com.ixvitro.data.model.Movie
import f0.FocusRequester
import P.MutableState
import S4.delay

private suspend fun focusNewlySelectedMovie(
    listGridState: LazyGridState,
    movieItemFocusRequesters: Map<String, FocusRequester>,
    newlySelectedMovie: Movie,
    selectedMovieItemIndex: MutableState<Int>
) {
    // Uses the stored index rather than looking up the movie in the list.
    listGridState.f(selectedMovieItemIndex.value)
    delay(50)
    // Requesters are keyed by id.toString(), so a missing key is skipped without error.
    movieItemFocusRequesters[newlySelectedMovie.id.toString()]?.a()
}
