/*
 * Keeps the selection in step with focus. When a shown movie's card gains focus, the shared index
 * and the view model's list and detail selections move to that movie.
 */
package com.ixvitro.ui.movies.tv

import com.ixvitro.data.model.Movie
import com.ixvitro.ui.movie.MovieViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** Updates the selected movie when a movie card gains focus. */
private class MovieFocusHandler(
    private val movieViewModel: MovieViewModel,
    private val moviesToShow: State<List<Movie>>,
    private val selectedMovieItemIndex: MutableState<Int>,
) : (Movie) -> Unit {
    override fun invoke(focusedMovie: Movie) {
        val newFocusedMovieIndex = moviesToShow.value.indexOf(focusedMovie)
        // Skips movies that equality does not find in the shown list. Also skips a movie at the
        // already-selected index, so the view model is not updated again.
        if (newFocusedMovieIndex != -1 && selectedMovieItemIndex.value != newFocusedMovieIndex) {
            selectedMovieItemIndex.value = newFocusedMovieIndex
            movieViewModel.setSelectedMovieInList(focusedMovie)
            movieViewModel.setSelectedMovieForDetail(focusedMovie.id)
        }
    }
}
