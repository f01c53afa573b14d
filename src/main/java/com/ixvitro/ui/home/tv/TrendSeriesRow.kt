/*
 * Builds the trending-series card row, the home content row at index 3, from the view model's
 * trending series list. Each series becomes a TopbarMenuItemData that carries its cover as the
 * image and its series id as a string route. ContentRow then places these with the slot-3 focus
 * requester and focused-row check, drawing each as a DashboardCard. Choosing a card with a route
 * navigates to the series detail screen for that id.
 */
package com.ixvitro.ui.home.tv

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Tv
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavHostController
import com.ixvitro.ui.home.HomeViewModel
import com.ixvitro.ui.navigation.Screen
import com.ixvitro.ui.theme.DimensInstance
import androidx.compose.runtime.MutableIntState

/**
 * "Trend Diziler" kart satırı composable'ı (index == 3).
 */
internal class TrendSeriesRow(
    private val viewModel: HomeViewModel,
    private val dimens: DimensInstance,
    private val contentRowFocusRequesters: List<FocusRequester>,
    private val navController: NavHostController,
    private val currentFocusedContentRowIndex: MutableIntState
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Recomposes this call whenever trendingSeries emits a new list.
        val trendingSeries by viewModel.trendingSeries.collectAsState()
        // An empty list emits nothing, which leaves the row and its focus requester out of
        // composition.
        if (trendingSeries.isNotEmpty()) {
            // seriesId is converted with toString to form the route string that is later passed to
            // SeriesDetail.createRoute. A null name falls back to "Bilinmiyor".
            val items = trendingSeries.map { series ->
                TopbarMenuItemData(
                    text = series.name ?: "Bilinmiyor",
                    icon = Icons.Filled.Tv,
                    iconUrl = series.cover,
                    route = series.seriesId.toString()
                )
            }
            // Needs at least four focus requesters because index 3 is read here. Both the row's
            // onItemClick and the card's clickable navigate to the same series detail route.
            ContentRow(
                title = "Trend Diziler",
                items = items,
                onItemClick = { item ->
                    item.route?.let { navController.navigate(Screen.SeriesDetail.createRoute(it)) }
                },
                dimens = dimens,
                focusRequester = contentRowFocusRequesters[3],
                isRowFocused = currentFocusedContentRowIndex.intValue == 3,
                cardWidth = dimens.dashboardCardWidth,
                cardHeight = dimens.dashboardCardHeight,
                content = { _, item, isSelected, width, height ->
                    DashboardCard(
                        text = item.text,
                        imageUrl = item.iconUrl,
                        fallbackIcon = item.icon ?: Icons.Filled.Tv,
                        dimens = dimens,
                        isFocused = isSelected,
                        modifier = Modifier.clickable(onClick = {
                            item.route?.let { navController.navigate(Screen.SeriesDetail.createRoute(it)) }
                        }),
                        cardWidth = width,
                        cardHeight = height
                    )
                }
            )
        }
    }
}
