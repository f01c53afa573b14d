/*
 * Builds the trending series row from the view model's trendingSeries stream. It collects the
 * stream as Compose state, converts each series into TopbarMenuItemData, and shows the results
 * through MobileContentRow using MobileContentCard items. Taps on the row or on a card open the
 * mobile series detail screen.
 */
package com.ixvitro.ui.home.mobile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.ixvitro.ui.home.HomeViewModel
import com.ixvitro.ui.home.tv.TopbarMenuItemData
import com.ixvitro.ui.navigation.Screen
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Tv

/**
 * Ana Menü Paneli - Trend Diziler Section
 */
internal class TrendingSeriesSection(
    private val viewModel: HomeViewModel,
    private val dimens: com.ixvitro.ui.theme.DimensInstance,
    private val navController: androidx.navigation.NavHostController
) {
    @Composable
    operator fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope) {
        // collectAsState subscribes while this section is in composition and recomposes it
        // whenever trendingSeries emits a new value.
        val trendingSeries = viewModel.trendingSeries.collectAsState()
        // An empty list emits nothing at all, not even the row title.
        if (trendingSeries.value.isNotEmpty()) {
            // The mapping reruns on every recomposition. A null name is shown as "Bilinmiyor", and
            // every card gets the Tv icon. For example, a series with no name and seriesId 42
            // becomes a card titled "Bilinmiyor" with route "42".
            val trendingSeriesCards = trendingSeries.value.map { series ->
                TopbarMenuItemData(
                    text = series.name ?: "Bilinmiyor",
                    icon = Icons.Filled.Tv,
                    iconUrl = series.cover,
                    route = series.seriesId.toString()
                )
            }
            MobileContentRow(
                title = "Trend Diziler",
                items = trendingSeriesCards,
                dimens = dimens,
                onItemClick = { item ->
                    item.route?.let {
                        // The route comes from toString(), so it is never null here and the let
                        // always navigates.
                        navController.navigate(Screen.MobileSeriesDetail.createRoute(it))
                    }
                },
                cardContent = { item ->
                    MobileContentCard(
                        text = item.text,
                        imageUrl = item.iconUrl,
                        dimens = dimens,
                        onClick = {
                            item.route?.let {
                                // The card's click leads to the same series detail destination as
                                // the row handler.
                                navController.navigate(Screen.MobileSeriesDetail.createRoute(it))
                            }
                        }
                    )
                }
            )
        }
    }
}
