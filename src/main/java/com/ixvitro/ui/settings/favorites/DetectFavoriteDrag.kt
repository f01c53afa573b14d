package com.ixvitro.ui.settings.favorites

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import w.G_2
import w.S_2

internal suspend fun PointerInputScope.detectFavoriteDrag(
    isTelevision: Boolean,
    index: Int,
    longPressHandled: MutableState<Boolean>,
    selectedIndex: MutableState<Int>,
    pendingIndex: MutableState<Int>,
    isMoving: MutableState<Boolean>,
    coroutine: CoroutineScope,
    viewModel: FavoriteScreenViewModel,
    leftListState: LazyListState
) {
    // No drag handling on TV, matching the click actions that also do nothing there.
    if (isTelevision) return
    // All actions share the same state holders, so the pending index set while dragging is the
    // target the move action uses.
    S_2.f(
        this,
        G_2(
            StartDragAction(index, longPressHandled, selectedIndex, pendingIndex, isMoving),
            StartMoveAction(coroutine, isMoving, viewModel, selectedIndex, pendingIndex),
            ResetMoveAction(isMoving, selectedIndex, pendingIndex),
            DragPositionAction(leftListState, selectedIndex, pendingIndex),
            null
        )
    )
}
