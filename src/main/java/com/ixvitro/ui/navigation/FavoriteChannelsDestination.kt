/*
 * Renders the favourite-channels route: invoke ignores the animation scope and back-stack entry
 * and passes only the dimensions and television flag to FavoriteChannelScreen; unlike most
 * destinations here, it holds no navigation controller.
 */
package com.ixvitro.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ixvitro.ui.settings.favorites.FavoriteChannelScreen
import com.ixvitro.ui.theme.DimensInstance

/** Extracted from [AppNavHost]. */
internal class FavoriteChannelsDestination(
    private val dimens: DimensInstance,
    private val isTelevision: Boolean,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {

        FavoriteChannelScreen(
            dimens,
            isTelevision = isTelevision,
        )
    }
}
