/*
 * Types a navigation argument as a string, so any id text, numeric or not, is accepted unchanged.
 */
package com.ixvitro.ui.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object MovieIdArgument : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(navArgumentBuilder: NavArgumentBuilder) {
        navArgumentBuilder.type = NavType.StringType
    }
}
