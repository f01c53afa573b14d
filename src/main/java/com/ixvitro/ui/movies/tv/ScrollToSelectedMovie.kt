package com.ixvitro.ui.movies.tv

import B.LazyGridState
import P.MutableState

/**
 * Hands the current selection index to the grid state; nothing here changes the selection.
 */
private suspend fun scrollToSelectedMovie(
    listGridState: LazyGridState,
    selectedMovieItemIndex: MutableState<Int>
) {
    listGridState.k(selectedMovieItemIndex.value)
}
