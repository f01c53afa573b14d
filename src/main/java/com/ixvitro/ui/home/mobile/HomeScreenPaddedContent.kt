/*
 * Lays out the mobile home screen as a single vertically scrolling lazy list that fills its
 * parent. The given padding is applied as content padding, so it sits inside the scrolled content
 * and not around the list. Rows are spaced apart by spacingLarge. HomeScreenLazyColumnContent
 * builds the items and receives every state, controller and view model unchanged.
 */
package com.ixvitro.ui.home.mobile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.ixvitro.data.model.SeriesItem
import com.ixvitro.ui.home.HomeViewModel
import com.ixvitro.ui.home.tv.TopbarMenuItemData
import com.ixvitro.ui.theme.DimensInstance

@Composable
internal fun HomeScreenPaddedContent(
    paddingValues: PaddingValues,
    dimens: DimensInstance,
    favoriteLiveTvChannels: State<List<TopbarMenuItemData>>,
    navController: NavHostController,
    latestSeriesCards: State<List<TopbarMenuItemData>>,
    viewModel: HomeViewModel,
    latestMovieCards: State<List<TopbarMenuItemData>>,
    recentlyWatchedSeries: State<List<SeriesItem>>,
    recentlyWatchedMovies: State<List<TopbarMenuItemData>>,
) {
    // reverseLayout = false keeps the first item at the top, with scrolling going downward. The
    // State wrappers are passed through without being read, so this function never reads their
    // values itself.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = paddingValues,
        reverseLayout = false,
        verticalArrangement = Arrangement.spacedBy(dimens.spacingLarge),
        content = HomeScreenLazyColumnContent(
            favoriteLiveTvChannels = favoriteLiveTvChannels,
            dimens = dimens,
            navController = navController,
            latestSeriesCards = latestSeriesCards,
            viewModel = viewModel,
            latestMovieCards = latestMovieCards,
            recentlyWatchedSeries = recentlyWatchedSeries,
            recentlyWatchedMovies = recentlyWatchedMovies,
        )
    )
}
