/*
 * Builds the home screen's vertical lazy list: a top bar, then a fixed sequence of content rows,
 * the last two of which list recently watched series and movies from the view model. Every row
 * gets the same list of focus requesters and the same mutable focused-row index, so one row can
 * move focus to another by index and each row can tell whether it is the focused one. The top bar
 * also gets its own focus requesters and focused index.
 */
package com.ixvitro.ui.home.tv

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Movie
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavHostController
import com.ixvitro.ui.home.HomeViewModel
import com.ixvitro.ui.navigation.Screen
import com.ixvitro.ui.theme.DimensInstance
import kotlinx.coroutines.CoroutineScope

/**
 * Holds everything the rows need and, as a function of LazyListScope, can be passed straight to a
 * lazy list's content parameter.
 */
internal class HomeScreenLazyListContent(
    private val dimens: DimensInstance,
    private val contentRowFocusRequesters: List<FocusRequester>,
    private val currentFocusedContentRowIndex: MutableIntState,
    private val launchableApps: Map<String, Triple<String, String, Int>>,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val currentFocusedTopbarIndex: MutableIntState,
    private val topbarFocusRequesters: List<FocusRequester>,
    private val viewModel: HomeViewModel,
    private val navController: NavHostController
) : Function1<LazyListScope, Unit> {
    /**
     * Adds eight items in a fixed order. The recently watched rows use focus-requester slots 6 and
     * 7, so contentRowFocusRequesters must hold at least eight entries or those items throw when
     * composed.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        // The top bar gets the content-row requesters and index as well as its own, so it can work
        // with the content rows' focus.
        lazyListScope.item {
            homeTopbarSection(
                dimens,
                contentRowFocusRequesters,
                currentFocusedContentRowIndex,
                launchableApps,
                context,
                coroutineScope,
                currentFocusedTopbarIndex,
                topbarFocusRequesters
            )
        }
        // This and the next five items share the view model, focus requesters, focused index and
        // navigation controller.
        lazyListScope.item {
            homeRowSection2(
                viewModel,
                dimens,
                contentRowFocusRequesters,
                navController,
                currentFocusedContentRowIndex
            )
        }
        lazyListScope.item {
            homeRowSection3(
                viewModel,
                dimens,
                contentRowFocusRequesters,
                navController,
                currentFocusedContentRowIndex
            )
        }
        // The row object is built on each composition of this item and then called with the item's
        // scope.
        lazyListScope.item {
            TrendSeriesRow(
                viewModel,
                dimens,
                contentRowFocusRequesters,
                navController,
                currentFocusedContentRowIndex
            )(this)
        }
        lazyListScope.item {
            LatestMovieRow(
                viewModel,
                dimens,
                contentRowFocusRequesters,
                navController,
                currentFocusedContentRowIndex
            )(this)
        }
        lazyListScope.item {
            TrendMovieRow(
                viewModel,
                dimens,
                contentRowFocusRequesters,
                navController,
                currentFocusedContentRowIndex
            )(this)
        }
        // The item is always added, even when the list is empty. The list keeps eight items, and
        // an empty row simply draws nothing.
        lazyListScope.item {
            // collectAsState subscribes to the flow, so a new value recomposes only this item and
            // shows or hides the row.
            val recentlyWatchedSeries = viewModel.recentlyWatchedSeriesList.collectAsState().value
            if (recentlyWatchedSeries.isNotEmpty()) {
                // isRowFocused reads the shared index during composition, so a change to it
                // recomposes the row. For example, when the index is set to 6, this row draws as
                // focused and every other row does not.
                ContentRow(
                    title = "Son İzlenen Diziler",
                    items = recentlyWatchedSeries.map { series ->
                        TopbarMenuItemData(
                            text = series.name.toString(),
                            iconUrl = series.cover,
                            route = series.seriesId.toString()
                        )
                    },
                    onItemClick = { data -> data.route?.let { navController.navigate(Screen.SeriesDetail.createRoute(it)) } },
                    dimens = dimens,
                    focusRequester = contentRowFocusRequesters[6],
                    isRowFocused = currentFocusedContentRowIndex.intValue == 6,
                    cardWidth = dimens.dashboardCardWidth,
                    cardHeight = dimens.dashboardCardHeight,
                    titleFontWeight = FontWeight.Normal,

                    content = { index, item, isHovered, cardWidth, cardHeight ->

                        DashboardCard(
                            text = item.text,
                            imageUrl = item.iconUrl,
                            dimens = dimens,
                            fallbackIcon = item.icon ?: Icons.Filled.History,
                            isFocused = isHovered,
                            modifier = Modifier.clickable { item.route?.let { navController.navigate(Screen.SeriesDetail.createRoute(it)) } },
                            cardWidth = cardWidth,
                            cardHeight = cardHeight,
                        )

                    }
                )
            }
        }
        lazyListScope.item {
            // Unlike the series row, the movie flow already emits card models, so they are passed
            // through without mapping.
            val movies by viewModel.recentlyWatchedMovies.collectAsState()
            if (movies.isNotEmpty()) {
                ContentRow(
                    title = "Son İzlenen Filmler",
                    items = movies,
                    onItemClick = { item -> item.route?.let { navController.navigate(Screen.MovieDetail.createRoute(it)) } },
                    dimens = dimens,
                    focusRequester = contentRowFocusRequesters[7],
                    isRowFocused = currentFocusedContentRowIndex.intValue == 7,
                    cardWidth = dimens.dashboardCardWidth,
                    cardHeight = dimens.dashboardCardHeight,
                    titleFontWeight = FontWeight.Normal,
                    content = {
                            index,
                            item,
                            isHovered,
                            cardWidth,
                            cardHeight,
                        ->

                        DashboardCard(
                            text = item.text,
                            imageUrl = item.iconUrl,
                            dimens = dimens,
                            fallbackIcon = item.icon ?: Icons.Filled.Movie,
                            isFocused = isHovered,
                            modifier = Modifier.clickable { item.route?.let { navController.navigate(Screen.MovieDetail.createRoute(it)) } },
                            cardWidth = cardWidth,
                            cardHeight = cardHeight,
                        )

                    }
                )
            }
        }

    }
}
