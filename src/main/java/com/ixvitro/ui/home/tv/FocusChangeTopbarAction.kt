/*
 * Focus callback for one topbar item. When the item gains focus, it records actualIndex as the
 * focused topbar slot and sets the content row index to -1, so the topbar and content row are not
 * marked focused together. Losing focus changes neither holder.
 */
package com.ixvitro.ui.home.tv

import P.X_2

internal class FocusChangeTopbarAction(
    private val actualIndex: Int,
    private val currentFocusedTopbarIndex: X_2,
    private val currentFocusedContentRowIndex: X_2
) : (Boolean) -> Unit {
    override fun invoke(isFocused: Boolean) {
        if (isFocused) {
            setFocusedTopbarIndex(currentFocusedTopbarIndex, actualIndex)
            setFocusedContentRowIndex(currentFocusedContentRowIndex, -1)
        }
    }
}
