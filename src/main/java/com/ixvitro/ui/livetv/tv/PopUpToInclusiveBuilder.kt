package com.ixvitro.ui.livetv.tv

import N2.PopUpToBuilder

internal object PopUpToInclusiveBuilder : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        // Inclusive also removes the popUpTo destination itself from the back stack.
        popUpTo.inclusive = true
    }
}
