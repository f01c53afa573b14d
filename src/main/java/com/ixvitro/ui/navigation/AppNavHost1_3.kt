/*
 * Renders the home route: invoke ignores the animation scope and back-stack entry that the
 * navigation host supplies, and passes only the held controller and dimensions to HomeScreen.
 */
package com.ixvitro.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixvitro.ui.home.HomeScreen
import com.ixvitro.ui.theme.DimensInstance

/** Extracted from [AppNavHost]. */
private class AppNavHost1_3(
    private val navController: NavHostController,
    private val dimens: DimensInstance,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        HomeScreen(
            navController,
            dimens,
        )
    }
}
