/*
 * Pop-up-to options lambda that marks the pop as inclusive.
 */
package com.ixvitro.ui.livetv.tv

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusiveBuilder : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
