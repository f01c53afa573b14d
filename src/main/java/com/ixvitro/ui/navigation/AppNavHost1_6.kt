package com.ixvitro.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixvitro.ui.hospital.HospitalScreen
import com.ixvitro.ui.theme.DimensInstance
import kotlin.jvm.functions.Function4

/** Extracted from [AppNavHost]. */
private class AppNavHost1_6(
    private val navController: NavHostController,
    private val dimens: DimensInstance,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Shows the hospital screen with the shared controller and dimensions; the route has no
     * arguments.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // The trailing integer is a Compose bookkeeping flag tied to this argument list.
        HospitalScreen(
            navController,
            dimens,
            composer,
            8,
        )
    }
}
