/*
 * Jumps the grid, without animation, to the index held in the shared selection state.
 */
package com.ixvitro.ui.movies.tv

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState

private suspend fun scrollToSelectedMovie(
    listGridState: LazyGridState,
    selectedMovieItemIndex: MutableState<Int>
) {
    listGridState.scrollToItem(selectedMovieItemIndex.value)
}
