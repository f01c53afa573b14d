/*
 * Completes a move by committing the reorder in the view model and pointing the selection at the
 * new index. It then clears the moving and lock flags through callbacks and scrolls there.
 */
package com.ixvitro.ui.settings.favorites

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun moveFavoriteAndFinish(
    viewModel: FavoriteScreenViewModel,
    leftListState: LazyListState,
    selectedIndex: Int,
    pendingIndex: Int,
    setSelectedIndex: (Int) -> Unit,
    setIsMoving: (Boolean) -> Unit,
    setLocked: (Boolean) -> Unit
) {
    viewModel.moveFavoriteSuspend(selectedIndex, pendingIndex)
    setSelectedIndex(pendingIndex)
    setIsMoving(false)
    setLocked(false)
    // The selected index now equals the pending one
    leftListState.animateScrollToItem(pendingIndex)
}
