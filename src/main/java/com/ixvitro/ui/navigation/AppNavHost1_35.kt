/*
 * Sets a navigation argument's type to String; nullable is left at the library default of false,
 * so the argument must be present.
 */
package com.ixvitro.ui.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlin.jvm.functions.Function1

/** Extracted from [AppNavHost]. */
private object AppNavHost1_35 : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
    }
}
