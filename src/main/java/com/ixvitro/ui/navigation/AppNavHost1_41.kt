/*
 * Sets a navigation argument's type to Long, so the route segment is parsed to a number and can be
 * read back with getLong.
 */
package com.ixvitro.ui.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlin.jvm.functions.Function1

/** Extracted from [AppNavHost]. */
private object AppNavHost1_41 : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.LongType
    }
}
