/*
 * Shows the latest movies row on mobile. The card list from a Compose State feeds
 * MobileContentRow, and each item becomes a MobileContentCard. A tap on either the row item or the
 * card opens the mobile movie detail screen for that item's route.
 */
package com.ixvitro.ui.home.mobile

import androidx.compose.runtime.Composable
import com.ixvitro.ui.home.tv.TopbarMenuItemData
import com.ixvitro.ui.navigation.Screen

/**
 * Ana Menü Paneli - Son Eklenen Filmler Section
 */
internal class LatestMovieSection(
    private val dimens: com.ixvitro.ui.theme.DimensInstance,
    private val latestMovieCards: androidx.compose.runtime.State<List<TopbarMenuItemData>>,
    private val navController: androidx.navigation.NavHostController
) {
    /**
     * Because the list is read from State inside composition, a new list value redraws the row.
     */
    @Composable
    operator fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope) {
        MobileContentRow(
            title = "Son Eklenen Filmler",
            items = latestMovieCards.value,
            dimens = dimens,
            onItemClick = { item ->
                item.route?.let {
                    // A null route makes the tap do nothing. Otherwise the route string is passed
                    // unchanged to MobileMovieDetail.createRoute.
                    navController.navigate(Screen.MobileMovieDetail.createRoute(it))
                }
            },
            cardContent = { item ->
                MobileContentCard(
                    text = item.text,
                    imageUrl = item.iconUrl,
                    dimens = dimens,
                    onClick = {
                        item.route?.let {
                            // The card's own click repeats the row-level handler, so both lead to
                            // the same detail screen.
                            navController.navigate(Screen.MobileMovieDetail.createRoute(it))
                        }
                    }
                )
            }
        )
    }
}
