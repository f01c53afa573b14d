package com.ixvitro.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixvitro.ui.profile.ProfileInfoScreen
import com.ixvitro.ui.theme.DimensInstance
import kotlin.jvm.functions.Function4

/** Extracted from [AppNavHost]. */
private class AppNavHost1_44(
    private val navController: NavHostController,
    private val dimens: DimensInstance,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Shows the profile info screen; the route has no arguments, so the back stack entry is
     * unused.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // The trailing integers are Compose bookkeeping flags and must change with the argument
        // list.
        ProfileInfoScreen(
            navController,
            dimens,
            null,
            composer,
            8,
            4,
        )
    }
}
