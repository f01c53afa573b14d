/*
 * Wraps the multiplayer selection screen as a navigation destination, holding the
 * NavHostController so the screen can navigate onward.
 */
package com.ixvitro.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixvitro.ui.Multiplayer.MultiplayerSelectionScreen

/**
 * Multiplayer seçim ekranı destination wrapper'ı.
 *
 * @param navController Navigasyon işlemleri için kullanılan [NavHostController].
 */
internal class MultiplayerDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        composableScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry) {
        // The screen receives only the controller and takes no arguments from the back stack
        // entry.
        MultiplayerSelectionScreen(navController)
    }
}
