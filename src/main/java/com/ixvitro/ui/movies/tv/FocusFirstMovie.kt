/*
 * Resets the selection to the first movie in the shown list, updating the view model's list and
 * detail selections and the shared index. It then jumps the grid to the top and focuses that
 * movie's card.
 */
package com.ixvitro.ui.movies.tv

import androidx.compose.foundation.lazy.grid.LazyGridState
import com.ixvitro.data.model.Movie
import com.ixvitro.ui.movie.MovieViewModel
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

private suspend fun focusFirstMovie(
    movieViewModel: MovieViewModel,
    listGridState: LazyGridState,
    movieItemFocusRequesters: Map<String, FocusRequester>,
    moviesToShow: State<List<Movie>>,
    selectedMovieItemIndex: MutableState<Int>
) {
    // Throws NoSuchElementException when the shown list is empty.
    val firstMovieInCorrectList = moviesToShow.value.first()
    movieViewModel.setSelectedMovieInList(firstMovieInCorrectList)
    movieViewModel.setSelectedMovieForDetail(firstMovieInCorrectList.id)
    selectedMovieItemIndex.value = 0
    listGridState.scrollToItem(0)
    delay(50)
    movieItemFocusRequesters[firstMovieInCorrectList.id.toString()]?.requestFocus()
}
