/*
 * Animates the grid to the index held in the shared selection state, waits 50 ms, then focuses the
 * given movie's card by its id string. Nothing is focused when no requester is registered for that
 * id.
 */
package com.ixvitro.ui.movies.tv

import androidx.compose.foundation.lazy.grid.LazyGridState
import com.ixvitro.data.model.Movie
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun focusNewlySelectedMovie(
    listGridState: LazyGridState,
    movieItemFocusRequesters: Map<String, FocusRequester>,
    newlySelectedMovie: Movie,
    selectedMovieItemIndex: MutableState<Int>
) {
    listGridState.animateScrollToItem(selectedMovieItemIndex.value)
    delay(50)
    movieItemFocusRequesters[newlySelectedMovie.id.toString()]?.requestFocus()
}
