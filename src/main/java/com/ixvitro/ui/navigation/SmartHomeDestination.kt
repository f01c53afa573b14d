/*
 * Renders the smart-home route: invoke ignores the animation scope and back-stack entry and passes
 * the held navigation controller and dimensions straight through to SmartHomeScreen without
 * reading arguments.
 */
package com.ixvitro.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixvitro.ui.smarthome.SmartHomeScreen
import com.ixvitro.ui.theme.DimensInstance

/** Extracted from [AppNavHost]. */
internal class SmartHomeDestination(
    private val navController: NavHostController,
    private val dimens: DimensInstance,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        SmartHomeScreen(
            navController,
            dimens,
        )
    }
}
