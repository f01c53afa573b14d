/*
 * Calling this as a no-argument function passes the delete-all dialog's MutableState and false to
 * setShowDeleteAllDialog.
 */
package com.ixvitro.ui.settings.favorites

import androidx.compose.runtime.MutableState

internal class HideDeleteAllDialogAction(
    private val showDeleteAllDialogDelegate: MutableState<Boolean>
) : () -> Unit {
    
    override fun invoke() = performAction()
    
    fun performAction() {
        setShowDeleteAllDialog(showDeleteAllDialogDelegate, false)
    }
}
