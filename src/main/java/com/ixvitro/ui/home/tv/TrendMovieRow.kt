/*
 * Builds the trending-movies card row, the home content row at index 5, from the view model's
 * trending movie list. Each movie is turned into a TopbarMenuItemData whose route holds the movie
 * id. ContentRow then lays these out with the slot-5 focus requester and focused-row check,
 * drawing each as a DashboardCard. Picking a card with a route set opens the movie detail screen
 * for that id.
 */
package com.ixvitro.ui.home.tv

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.TrendingUp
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
 * "Trend Filmler" kart satırı composable'ı (index == 5).
 */
internal class TrendMovieRow(
    private val viewModel: HomeViewModel,
    private val dimens: DimensInstance,
    private val contentRowFocusRequesters: List<FocusRequester>,
    private val navController: NavHostController,
    private val currentFocusedContentRowIndex: MutableIntState
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Recomposes this call whenever trendingMovies emits a new list.
        val trendingMovies by viewModel.trendingMovies.collectAsState()
        // With no trending movies nothing is emitted, so neither the title nor the slot-5 focus
        // requester is placed in the layout.
        if (trendingMovies.isNotEmpty()) {
            // A missing name shows as "Bilinmiyor". Every item gets the trending icon, so the
            // fallback in the card lambda resolves to that same icon.
            val items = trendingMovies.map { movie ->
                TopbarMenuItemData(
                    text = movie.name ?: "Bilinmiyor",
                    icon = Icons.AutoMirrored.Filled.TrendingUp,
                    iconUrl = movie.movieImage,
                    route = movie.id
                )
            }
            // Reads index 5 of contentRowFocusRequesters, so the list needs at least six entries.
            // The row counts as focused only while the shared index is 5.
            ContentRow(
                title = "Trend Filmler",
                items = items,
                onItemClick = { item ->
                    item.route?.let { navController.navigate(Screen.MovieDetail.createRoute(it)) }
                },
                dimens = dimens,
                focusRequester = contentRowFocusRequesters[5],
                isRowFocused = currentFocusedContentRowIndex.intValue == 5,
                cardWidth = dimens.dashboardCardWidth,
                cardHeight = dimens.dashboardCardHeight,
                content = { _, item, isSelected, width, height ->
                    DashboardCard(
                        text = item.text,
                        imageUrl = item.iconUrl,
                        fallbackIcon = item.icon ?: Icons.AutoMirrored.Filled.TrendingUp,
                        dimens = dimens,
                        isFocused = isSelected,
                        modifier = Modifier.clickable(onClick = {
                            item.route?.let { navController.navigate(Screen.MovieDetail.createRoute(it)) }
                        }),
                        cardWidth = width,
                        cardHeight = height
                    )
                }
            )
        }
    }
}
