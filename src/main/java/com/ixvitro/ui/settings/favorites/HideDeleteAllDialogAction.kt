package com.ixvitro.ui.settings.favorites

import P.Y_2
import kotlin.jvm.internal.Lambda

internal class HideDeleteAllDialogAction(
    private val showDeleteAllDialogDelegate: Y_2<Boolean>
) : Lambda<Unit>(0), () -> Unit {
    
    override fun invoke() = performAction()
    
    /**
     * Only closes the dialog; favorites and the selection are left as they were.
     */
    fun performAction() {
        setShowDeleteAllDialog(showDeleteAllDialogDelegate, false)
    }
}
