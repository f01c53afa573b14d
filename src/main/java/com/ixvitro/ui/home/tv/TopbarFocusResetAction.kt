/*
 * On gaining focus, resets the topbar focus to slot 0 and sets the content row index to -1. Slot 0
 * is the one topbarItems leaves free, since its menu items start at 1.
 */
package com.ixvitro.ui.home.tv

import P.X_2

private class TopbarFocusResetAction(
    private val currentFocusedTopbarIndex: X_2,
    private val currentFocusedContentRowIndex: X_2
) : (Boolean) -> Unit {
    override fun invoke(isFocused: Boolean) {
        if (isFocused) {
            setFocusedTopbarIndex(currentFocusedTopbarIndex, 0)
            setFocusedContentRowIndex(currentFocusedContentRowIndex, -1)
        }
    }
}
