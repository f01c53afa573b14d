package com.ixvitro.ui.settings.favorites

import P.Y_2
import kotlin.jvm.internal.Lambda

internal class HideDeleteDialogAction(
    private val showDeleteDialogDelegate: Y_2<Boolean>
) : Lambda<Unit>(0), () -> Unit {
    
    override fun invoke() = performAction()
    
    /**
     * Only closes the dialog; no favorite is removed and the selection stays.
     */
    fun performAction() {
        setShowDeleteDialog(showDeleteDialogDelegate, false)
    }
}
