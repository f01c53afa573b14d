/*
 * Renders AuthScreen as a navigation destination, matching the host's content signature and
 * handing the screen only the shared controller.
 */
package com.ixvitro.ui.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixvitro.ui.auth.AuthScreen

internal class AuthDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // The animation scope and back-stack entry go unused here.
        AuthScreen(navController = navController)
    }
}
