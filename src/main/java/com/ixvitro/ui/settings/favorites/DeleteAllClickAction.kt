/*
 * Click handler that opens the delete-all confirmation dialog by setting its shared flag, and does
 * nothing on television.
 */
package com.ixvitro.ui.settings.favorites

import androidx.compose.runtime.MutableState

internal class DeleteAllClickAction(
    private val isTelevision: Boolean,
    private val showDeleteAllDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        if (!isTelevision) {
            setShowDeleteAllDialog(showDeleteAllDialog, true)
        }
    }
}
