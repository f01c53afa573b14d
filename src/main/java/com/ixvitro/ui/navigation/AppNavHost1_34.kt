package com.ixvitro.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixvitro.ui.settings.profile.ProfileSettingsScreen
import com.ixvitro.ui.theme.DimensInstance
import kotlin.jvm.functions.Function4

/** Extracted from [AppNavHost]. */
private class AppNavHost1_34(
    private val dimens: DimensInstance,
    private val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Shows the profile settings screen; this call takes dimensions before the controller, the
     * reverse of its siblings.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {

        // The trailing integers are Compose bookkeeping flags matched to this argument order.
        ProfileSettingsScreen(
            dimens,
            navController,
            null,
            composer,
            64,
            4,
        )
    }
}
