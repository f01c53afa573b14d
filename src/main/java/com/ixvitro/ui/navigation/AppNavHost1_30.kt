/*
 * Sets a navigation argument's type to Boolean, so the route value is parsed to true or false
 * before the destination reads it.
 */
package com.ixvitro.ui.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlin.jvm.functions.Function1

/** Extracted from [AppNavHost]. */
private object AppNavHost1_30 : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.BoolType
    }
}
