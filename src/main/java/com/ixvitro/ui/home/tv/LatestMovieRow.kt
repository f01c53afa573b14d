package com.ixvitro.ui.home.tv

import J0.A_2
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
import P.X_2

/**
 * "Son Eklenen Filmler" kart satırı composable'ı (index == 4).
 */
internal class LatestMovieRow(
    private val viewModel: HomeViewModel,
    private val dimens: DimensInstance,
    private val contentRowFocusRequesters: List<FocusRequester>,
    private val navController: NavHostController,
    private val currentFocusedContentRowIndex: X_2
) : @Composable LazyItemScope.() -> Unit {

    /**
     * Index 4 selects both the focus requester and the active-row comparison.
     * contentRowFocusRequesters needs at least five entries.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Cards arrive already built by the view model, so this row does no mapping of its own.
        val latestMovieItems by viewModel.latestMovieCards.collectAsState()
        // Unlike the trend rows, there is no emptiness check, so the row is emitted even when the
        // list is empty. Both click paths skip navigation when an item's route is null.
        ContentRow(
            title = "Son Eklenen Filmler",
            items = latestMovieItems,
            onItemClick = { item ->
                item.route?.let { navController.navigate(Screen.MovieDetail.createRoute(it)) }
            },
            dimens = dimens,
            rowFocusRequester = contentRowFocusRequesters[4],
            isRowActive = focusedContentRowIndex(currentFocusedContentRowIndex) == 4,
            cardWidth = dimens.dashboardCardWidth,
            cardHeight = dimens.dashboardCardHeight,
            iconTintColor = A_2.v,
            cardContent = { _, item, isSelected, width, height ->
                DashboardCard(
                    text = item.text,
                    iconUrl = item.iconUrl,
                    icon = item.icon ?: k5.m_2.A(),
                    dimens = dimens,
                    isSelected = isSelected,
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
