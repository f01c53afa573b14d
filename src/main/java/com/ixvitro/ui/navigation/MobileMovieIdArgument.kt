/*
 * Types a navigation argument as a string, so a value like "007" keeps its leading zeros.
 */
package com.ixvitro.ui.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object MobileMovieIdArgument : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(navArgumentBuilder: NavArgumentBuilder) {
        navArgumentBuilder.type = NavType.StringType
    }
}
