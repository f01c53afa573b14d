/*
 * Draws the home screen's latest-movies card row, which is the content row at index 4. Invoking
 * the instance collects the view model's latest movie cards as Compose state and hands them to
 * ContentRow along with the shared focus requester and focused-row index for slot 4. Each entry is
 * drawn as a DashboardCard. Picking a card that has a route opens the movie detail screen built
 * from that route, and a card without a route does nothing.
 */
package com.ixvitro.ui.home.tv

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Movie
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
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
 * "Son Eklenen Filmler" kart satırı composable'ı (index == 4).
 */
internal class LatestMovieRow(
    private val viewModel: HomeViewModel,
    private val dimens: DimensInstance,
    private val contentRowFocusRequesters: List<FocusRequester>,
    private val navController: NavHostController,
    private val currentFocusedContentRowIndex: MutableIntState
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // This delegated state recomposes the call on every new value from latestMovieCards. The
        // list is passed through unchanged, so an empty list still reaches ContentRow.
        val latestMovieItems by viewModel.latestMovieCards.collectAsState()
        // contentRowFocusRequesters must hold at least five entries because index 4 is read here.
        // isRowFocused is true only while the shared index equals 4, and reading intValue during
        // composition recomposes this row when that index changes.
        ContentRow(
            title = "Son Eklenen Filmler",
            items = latestMovieItems,
            onItemClick = { item ->
                item.route?.let { navController.navigate(Screen.MovieDetail.createRoute(it)) }
            },
            dimens = dimens,
            focusRequester = contentRowFocusRequesters[4],
            isRowFocused = currentFocusedContentRowIndex.intValue == 4,
            cardWidth = dimens.dashboardCardWidth,
            cardHeight = dimens.dashboardCardHeight,
            titleFontWeight = FontWeight.Normal,
            content = { _, item, isSelected, width, height ->
                DashboardCard(
                    text = item.text,
                    imageUrl = item.iconUrl,
                    fallbackIcon = item.icon ?: Icons.Filled.Movie,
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
