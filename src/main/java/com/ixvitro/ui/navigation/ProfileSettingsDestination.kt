/*
 * Renders the profile-settings route: invoke ignores the animation scope and back-stack entry and
 * passes the held values to ProfileSettingsScreen, which takes dimensions first and the controller
 * second.
 */
package com.ixvitro.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixvitro.ui.settings.profile.ProfileSettingsScreen
import com.ixvitro.ui.theme.DimensInstance

/** Extracted from [AppNavHost]. */
internal class ProfileSettingsDestination(
    private val dimens: DimensInstance,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {

        ProfileSettingsScreen(
            dimens,
            navController,
        )
    }
}
