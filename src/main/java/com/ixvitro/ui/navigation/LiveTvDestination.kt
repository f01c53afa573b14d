/*
 * Renders LiveTvScreen as a navigation destination, passing on the controller and dimension set
 * fixed at construction.
 */
package com.ixvitro.ui.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixvitro.ui.livetv.LiveTvScreen
import com.ixvitro.ui.theme.DimensInstance

class LiveTvDestination(
    private val navController: NavHostController,
    private val dimens: DimensInstance,
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // No route arguments are read; the animation scope and back-stack entry are accepted only
        // to fit the content signature.
        LiveTvScreen(navController = navController, dimens = dimens)
    }
}
