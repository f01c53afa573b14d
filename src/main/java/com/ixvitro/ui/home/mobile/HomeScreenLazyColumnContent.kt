/*
 * Adds the sections of the mobile home screen to a LazyListScope, one item each, in a fixed
 * top-to-bottom order: favorite live TV, latest series, trending series, latest movies, trending
 * movies, recently watched series, recently watched movies. Most section data comes in as Compose
 * State values read while items are emitted, so an empty list adds no item at all. Trending series
 * and trending movies are added without that check.
 */
package com.ixvitro.ui.home.mobile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavHostController
import com.ixvitro.data.model.SeriesItem
import com.ixvitro.ui.home.HomeViewModel
import com.ixvitro.ui.home.tv.TopbarMenuItemData
import com.ixvitro.ui.navigation.Screen
import com.ixvitro.ui.theme.DimensInstance
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Movie

/** Content of the mobile home screen's LazyColumn: one item per section, most of them only when not empty. */
internal class HomeScreenLazyColumnContent(
    private val favoriteLiveTvChannels: State<List<TopbarMenuItemData>>,
    private val dimens: DimensInstance,
    private val navController: NavHostController,
    private val latestSeriesCards: State<List<TopbarMenuItemData>>,
    private val viewModel: HomeViewModel,
    private val latestMovieCards: State<List<TopbarMenuItemData>>,
    private val recentlyWatchedSeries: State<List<SeriesItem>>,
    private val recentlyWatchedMovies: State<List<TopbarMenuItemData>>
) : (LazyListScope) -> Unit {
    /**
     * The parameter named LazyColumn is the receiving scope, and the order of the item calls below
     * is the order shown on screen.
     */
    override fun invoke(LazyColumn: LazyListScope) {
        if (!favoriteLiveTvChannels.value.isEmpty()) {
            LazyColumn.item {
                // Each section class is itself a function of the item scope, so it is built and
                // then called at once with this.
                FavoriteLiveTvSection(dimens, favoriteLiveTvChannels, navController)(this)
            }
        }
        if (!latestSeriesCards.value.isEmpty()) {
            LazyColumn.item {
                LatestSeriesSection(dimens, latestSeriesCards, navController)(this)
            }
        }
        LazyColumn.item {
            TrendingSeriesSection(viewModel, dimens, navController)(this)
        }
        if (!latestMovieCards.value.isEmpty()) {
            LazyColumn.item {
                LatestMovieSection(dimens, latestMovieCards, navController)(this)
            }
        }
        LazyColumn.item {
            // The trending list is collected from the view model inside the item, so this item is
            // always present and renders nothing while the list is empty.
            val trendingList by viewModel.trendingMovies.collectAsState()
            if (!trendingList.isEmpty()) {
                MobileContentRow(
                    title = "Trend Filmler",
                    items = trendingList.map { TopbarMenuItemData(text = it.name ?: "Bilinmiyor", Icons.Filled.Movie, iconUrl = it.movieImage, route = it.id) },
                    dimens = dimens,
                    onItemClick = MovieRowClickHandler(navController),
                    cardContent = { item ->
                        MobileContentCard(item.text, item.iconUrl, dimens, { item.route?.let { navController.navigate(Screen.MobileMovieDetail.createRoute(it)) } })
                    }
                )
            }
        }
        if (!recentlyWatchedSeries.value.isEmpty()) {
            LazyColumn.item {
                MobileContentRow(
                    title = "Son İzlenen Diziler", items = recentlyWatchedSeries.value.map { TopbarMenuItemData(text = it.name ?: "", iconUrl = it.cover ?: "", route = it.seriesId.toString()) },
                    dimens = dimens, onItemClick = { item -> item.route?.let { navController.navigate(Screen.MobileSeriesDetail.createRoute(it)) } },
                    cardContent = { item -> MobileContentCard(item.text, item.iconUrl, dimens, { item.route?.let { navController.navigate(Screen.MobileSeriesDetail.createRoute(it)) } }) }
                )
            }
        }
        if (!recentlyWatchedMovies.value.isEmpty()) {
            LazyColumn.item {
                MobileContentRow(
                    title = "Son İzlenen Filmler", items = recentlyWatchedMovies.value, dimens = dimens,
                    onItemClick = { item -> item.route?.let { navController.navigate(Screen.MobileMovieDetail.createRoute(it)) } },
                    cardContent = { item -> MobileContentCard(item.text, item.iconUrl, dimens, { item.route?.let { navController.navigate(Screen.MobileMovieDetail.createRoute(it)) } }) }
                )
            }
        }
    }
}
