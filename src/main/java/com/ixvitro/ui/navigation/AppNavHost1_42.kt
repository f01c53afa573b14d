/*
 * Sets an optional String argument: setting nullable to true lets the route carry no value, so the
 * destination reading it must handle null.
 */
package com.ixvitro.ui.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlin.jvm.functions.Function1

/** Extracted from [AppNavHost]. */
private object AppNavHost1_42 : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
        navArgument.nullable = true
    }
}
