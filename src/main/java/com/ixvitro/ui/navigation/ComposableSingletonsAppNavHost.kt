/*
 * Supplies the multiplayer destination. It reads playerCount from the back stack entry and gets a
 * Hilt MultiplayerViewModel scoped to the current ViewModelStoreOwner. It then maps the count to a
 * layout, hands that layout to the view model and renders MultiplayerScreen.
 */
package com.ixvitro.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.ixvitro.ui.Multiplayer.MultiplayerLayoutType
import com.ixvitro.ui.Multiplayer.MultiplayerScreen
import com.ixvitro.ui.Multiplayer.MultiplayerViewModel

object ComposableSingletonsAppNavHost {
    public val lambda1: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = { backStackEntry ->
        val playerCount = backStackEntry.arguments?.getInt("playerCount") ?: 2
        val owner = LocalViewModelStoreOwner.current
        if (owner == null) {
            throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        } else {
            val multiplayerViewModel: MultiplayerViewModel = hiltViewModel(
                viewModelStoreOwner = owner
            )
            // Any count other than 2, 3 or 4 falls back to TWO_VERTICAL, including the 0 that
            // Bundle.getInt returns when the key is absent.
            val layoutType = when (playerCount) {
                4 -> MultiplayerLayoutType.FOUR_GRID
                3 -> MultiplayerLayoutType.TWO_TOP_ONE_BOTTOM
                2 -> MultiplayerLayoutType.TWO_VERTICAL
                else -> MultiplayerLayoutType.TWO_VERTICAL
            }
            // Keyed on layoutType, so setLayoutType runs on first composition and again only when
            // the count changes, not on every recomposition.
            LaunchedEffect(layoutType) {
                multiplayerViewModel.setLayoutType(layoutType)
            }
            MultiplayerScreen(multiplayerViewModel)
        }
    }
}
