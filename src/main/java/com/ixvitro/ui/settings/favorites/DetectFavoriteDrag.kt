/*
 * Wires a long-press drag gesture on one favorite row to shared screen state. Drag start marks the
 * row as selected and moving, and each drag step updates the pending target. Drag end commits the
 * move through the view model, while a cancel snaps the pending index back to the selection.
 */
package com.ixvitro.ui.settings.favorites

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress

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
    // On television no gesture detector is installed, so rows are never reordered by pointer.
    if (isTelevision) return
    detectDragGesturesAfterLongPress(
        onDragStart = StartDragAction(index, longPressHandled, selectedIndex, pendingIndex, isMoving),
        onDragEnd = StartMoveAction(coroutine, isMoving, viewModel, selectedIndex, pendingIndex),
        onDragCancel = ResetMoveAction(isMoving, selectedIndex, pendingIndex),
        onDrag = DragPositionAction(leftListState, selectedIndex, pendingIndex)
    )
}
