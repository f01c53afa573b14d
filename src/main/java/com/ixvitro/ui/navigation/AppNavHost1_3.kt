package com.ixvitro.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixvitro.ui.home.HomeScreen
import com.ixvitro.ui.theme.DimensInstance
import kotlin.jvm.functions.Function4

/** Extracted from [AppNavHost]. */
private class AppNavHost1_3(
    private val navController: NavHostController,
    private val dimens: DimensInstance,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Shows the home screen with the shared controller and dimensions; the scope and back stack
     * entry go unused because this route carries no arguments.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {

        // The trailing integer is a Compose bookkeeping flag and must change with the argument
        // list.
        HomeScreen(
            navController,
            dimens,
            composer,
            8,
        )
    }
}
