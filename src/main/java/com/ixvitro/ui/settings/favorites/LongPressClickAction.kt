package com.ixvitro.ui.settings.favorites

import androidx.compose.runtime.MutableState

/**
 * Used as the favorite row's click handler; on TV it only clears the long-press flag, so no delete
 * dialog opens.
 */
internal class LongPressClickAction(
    private val isTelevision: Boolean,
    private val index: Int,
    private val longPressHandled: MutableState<Boolean>,
    private val selectedIndex: MutableState<Int>,
    private val showDeleteDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // A click that ends a long-press drag is swallowed; any other click asks for deletion
        if (!isTelevision && !isLongPressHandled(longPressHandled)) {
            setSelectedIndex(selectedIndex, index)
            setShowDeleteDialog(showDeleteDialog, true)
        }
        // Cleared on every click, so only the one click straight after a long press is swallowed.
        setLongPressHandled(longPressHandled, false)
    }
}
