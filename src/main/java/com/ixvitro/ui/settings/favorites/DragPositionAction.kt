package com.ixvitro.ui.settings.favorites

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

internal class DragPositionAction(
    private val leftListState: LazyListState,
    private val selectedIndex: MutableState<Int>,
    private val pendingIndex: MutableState<Int>
) : Function2<PointerInputChange, Offset, Unit> {
    override fun invoke(change: PointerInputChange, delta: Offset) {
        // Consumed so no other pointer handler also acts on this drag.
        change.consume()
        // The list's first row is the "Favoriler" heading, so a favourite's list index is its
        // position plus one.
        val itemOffset = leftListState.layoutInfo.visibleItemsInfo.firstOrNull {
            it.index == getSelectedIndex(selectedIndex) + 1
        }?.offset ?: 0
        val itemSize = leftListState.layoutInfo.visibleItemsInfo.firstOrNull {
            it.index == getSelectedIndex(selectedIndex) + 1
        }?.size ?: 0
        // Pointer position moved into list coordinates, shifted up by half the dragged item's height
        val targetCenterY = itemOffset + change.position.y - itemSize / 2
        // Example: dragged item at offset 200 with size 80 and pointer at y 30 gives 190, which
        // falls in an item spanning 160 to 240.
        val targetIndex = leftListState.layoutInfo.visibleItemsInfo.firstOrNull { info ->
            val top = info.offset
            val bottom = info.offset + info.size
            targetCenterY in top.toFloat()..bottom.toFloat()
        }?.index?.minus(1) ?: getPendingIndex(pendingIndex)
        if (targetIndex != getPendingIndex(pendingIndex)) {
            setPendingIndex(pendingIndex, targetIndex)
        }
    }
}
