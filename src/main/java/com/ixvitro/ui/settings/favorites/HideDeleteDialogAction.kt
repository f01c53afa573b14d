/*
 * Works the same for the single-item dialog: invoke runs performAction, which passes false to
 * setShowDeleteDialog.
 */
package com.ixvitro.ui.settings.favorites

import androidx.compose.runtime.MutableState

internal class HideDeleteDialogAction(
    private val showDeleteDialogDelegate: MutableState<Boolean>
) : () -> Unit {
    
    override fun invoke() = performAction()
    
    fun performAction() {
        setShowDeleteDialog(showDeleteDialogDelegate, false)
    }
}
