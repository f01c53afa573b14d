/*
 * Starts a drag after a long press, making the row at index both the selected and the pending
 * entry.
 */
package com.ixvitro.ui.settings.favorites

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class StartDragAction(
    private val index: Int,
    private val longPressHandled: MutableState<Boolean>,
    private val selectedIndex: MutableState<Int>,
    private val pendingIndex: MutableState<Int>,
    private val isMoving: MutableState<Boolean>
) : Function1<Offset, Unit> {
    override fun invoke(it: Offset) {
        // This flag makes the row's click action skip the click that ends the gesture.
        setLongPressHandled(longPressHandled, true)
        setSelectedIndex(selectedIndex, index)
        setPendingIndex(pendingIndex, index)
        setIsMoving(isMoving, true)
    }
}
