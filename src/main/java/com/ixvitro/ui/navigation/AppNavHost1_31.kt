package com.ixvitro.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixvitro.ui.settings.SettingsScreen
import com.ixvitro.ui.theme.DimensInstance
import kotlin.jvm.functions.Function4

/** Extracted from [AppNavHost]. */
private class AppNavHost1_31(
    private val navController: NavHostController,
    private val dimens: DimensInstance,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Shows the settings screen; it needs no route arguments, so the back stack entry is ignored.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {

        // The trailing integers are Compose bookkeeping flags; keep them in step if arguments are
        // added, removed or reordered.
        SettingsScreen(
            navController,
            dimens,
            null,
            null,
            composer,
            8,
            12,
        )
    }
}
