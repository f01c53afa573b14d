/*
 * Cancels a drag by clearing the moving flag and resetting the pending target to the selected row,
 * so no reorder is left pending.
 */
package com.ixvitro.ui.settings.favorites

import androidx.compose.runtime.MutableState

internal class ResetMoveAction(
    private val isMoving: MutableState<Boolean>,
    private val selectedIndex: MutableState<Int>,
    private val pendingIndex: MutableState<Int>
) : Function0<Unit> {
    override fun invoke() {
        setIsMoving(isMoving, false)
        setPendingIndex(pendingIndex, getSelectedIndex(selectedIndex))
    }
}
