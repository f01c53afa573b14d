/*
 * Renders the profile-info route: invoke ignores the animation scope and back-stack entry, so
 * ProfileInfoScreen takes no route arguments and receives only the held controller and dimensions.
 */
package com.ixvitro.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixvitro.ui.profile.ProfileInfoScreen
import com.ixvitro.ui.theme.DimensInstance

/** Extracted from [AppNavHost]. */
internal class ProfileInfoDestination(
    private val navController: NavHostController,
    private val dimens: DimensInstance,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        ProfileInfoScreen(
            navController,
            dimens,
        )
    }
}
