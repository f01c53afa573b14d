package com.ixvitro.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.ixvitro.ui.settings.favorites.FavoriteChannelScreen
import com.ixvitro.ui.theme.DimensInstance
import kotlin.jvm.functions.Function4

/** Extracted from [AppNavHost]. */
private class AppNavHost1_32(
    private val dimens: DimensInstance,
    private val isTelevision: Boolean,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Shows the favourite channel screen; unlike most destinations here it gets no navigation
     * controller, only dimensions and the television flag.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {

        // The trailing integers are Compose bookkeeping flags tied to this argument list.
        FavoriteChannelScreen(
            dimens,
            null,
            isTelevision,
            composer,
            0,
            2,
        )
    }
}
