/*
 * Renders the favourite live TV row on the mobile home screen. The channel list held in a Compose
 * State is handed to MobileContentRow, and each entry is drawn as a DashboardCard. The row's item
 * callback and the card's own click modifier both send the channel route to the player screen in
 * live mode.
 */
package com.ixvitro.ui.home.mobile

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixvitro.ui.home.tv.DashboardCard
import com.ixvitro.ui.home.tv.TopbarMenuItemData
import com.ixvitro.ui.navigation.Screen
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LiveTv

/**
 * Ana Menü Paneli - Favori TV Kanalları Section
 */
internal class FavoriteLiveTvSection(
    private val dimens: com.ixvitro.ui.theme.DimensInstance,
    private val favoriteLiveTvChannels: androidx.compose.runtime.State<List<TopbarMenuItemData>>,
    private val navController: androidx.navigation.NavHostController
) {
    /**
     * Reading favoriteLiveTvChannels.value during composition makes this section recompose
     * whenever that State receives a new list.
     */
    @Composable
    operator fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope) {
        MobileContentRow(
            title = "Favori TV Kanalları",
            items = favoriteLiveTvChannels.value,
            dimens = dimens,
            onItemClick = { item ->
                item.route?.let {
                    // Items with a null route are ignored. Otherwise the route is paired with the
                    // mode string "live" to build the player destination.
                    navController.navigate(Screen.Player.createRoute(it, "live"))
                }
            },
            cardContent = { item ->
                DashboardCard(
                    text = item.text,
                    imageUrl = item.iconUrl,
                    fallbackIcon = item.icon ?: Icons.Filled.LiveTv,
                    dimens = dimens,
                    isFocused = false,
                    modifier = Modifier.clickable { 
                        // Direkt oynat
                        item.route?.let {
                            // This is the same destination as onItemClick, so tapping the card
                            // starts the channel directly. The card uses the LiveTv icon when the
                            // item has no icon of its own.
                            navController.navigate(Screen.Player.createRoute(it, "live"))
                        }
                    },
                    cardWidth = dimens.dashboardCardWidth,
                    cardHeight = dimens.dashboardCardHeight
                )
            }
        )
    }
}
