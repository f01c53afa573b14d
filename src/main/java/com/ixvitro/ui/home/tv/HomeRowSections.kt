/*
 * Builds the first three content rows of the TV home screen. Each row takes its focus requester
 * from contentRowFocusRequesters by its row index, and it counts as focused when
 * currentFocusedContentRowIndex equals that index, so the list must hold at least three
 * requesters. The two media rows share HomeCardRow, which turns a card click into navigation
 * through the item's route, and a card with a null route does nothing.
 */
package com.ixvitro.ui.home.tv

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Tv
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavHostController
import com.ixvitro.ui.home.HomeViewModel
import com.ixvitro.ui.navigation.Screen
import com.ixvitro.ui.theme.DimensInstance
import kotlinx.coroutines.CoroutineScope

/**
 * Content row 0: one launcher card per outside app. The card's route is the app's key in
 * launchableApps, which is what HomeScreenItemContent looks up; the card itself launches.
 */
@Composable
internal fun homeTopbarSection(
    dimens: DimensInstance,
    contentRowFocusRequesters: List<FocusRequester>,
    currentFocusedContentRowIndex: MutableIntState,
    launchableApps: Map<String, Triple<String, String, Int>>,
    context: Context,
    coroutineScope: CoroutineScope,
    currentFocusedTopbarIndex: MutableIntState,
    topbarFocusRequesters: List<FocusRequester>
) {
    // Starts at -1, outside any card index, and is handed to every card's content so they all
    // share one selection state.
    val selectedAppCardIndex = remember { mutableIntStateOf(-1) }
    // Cards follow the map's iteration order, and each card's text is the first value of its app's
    // triple.
    AppContentRow(
        title = "Uygulamalar",
        items = launchableApps.map { (key, app) -> TopbarMenuItemData(text = app.first, route = key) },
        onItemClick = {},
        dimens = dimens,
        focusRequester = contentRowFocusRequesters[0],
        isRowFocused = currentFocusedContentRowIndex.intValue == 0,
        cardWidth = dimens.appCardWidth,
        cardHeight = dimens.appCardHeight
    ) { index, item, isFocused, width, height ->
        HomeScreenItemContent(
            index, item, isFocused, width, height, launchableApps, currentFocusedContentRowIndex,
            currentFocusedTopbarIndex, selectedAppCardIndex, dimens, context, coroutineScope, topbarFocusRequesters
        )
    }
}

/** Content row 1, "Favori TV Kanalları": a card opens the live player with the channel's URL. */
@Composable
internal fun homeRowSection2(
    viewModel: HomeViewModel,
    dimens: DimensInstance,
    contentRowFocusRequesters: List<FocusRequester>,
    navController: NavHostController,
    currentFocusedContentRowIndex: MutableIntState
) {
    val channels by viewModel.favoriteLiveTvChannels.collectAsState()
    // The route carries the channel's URL and is passed on with the fixed kind "live"; a card
    // without a route is ignored.
    val open: (TopbarMenuItemData) -> Unit = { item ->
        item.route?.let { navController.navigate(Screen.Player.createRoute(it, "live")) }
    }
    HomeCardRow("Favori TV Kanalları", channels, Icons.Filled.LiveTv, open, dimens, contentRowFocusRequesters[1],
        currentFocusedContentRowIndex.intValue == 1)
}

/** Content row 2, "Son Eklenen Diziler": a card opens the series detail. */
@Composable
internal fun homeRowSection3(
    viewModel: HomeViewModel,
    dimens: DimensInstance,
    contentRowFocusRequesters: List<FocusRequester>,
    navController: NavHostController,
    currentFocusedContentRowIndex: MutableIntState
) {
    val series by viewModel.latestSeriesCards.collectAsState()
    // The card's route goes straight into the series-detail route; a card without a route does
    // nothing.
    val open: (TopbarMenuItemData) -> Unit = { item ->
        item.route?.let { navController.navigate(Screen.SeriesDetail.createRoute(it)) }
    }
    HomeCardRow("Son Eklenen Diziler", series, Icons.Filled.Tv, open, dimens, contentRowFocusRequesters[2],
        currentFocusedContentRowIndex.intValue == 2)
}

/**
 * Shared by the two media rows: it applies the dashboard card size and a normal title weight, and
 * draws each item as a DashboardCard.
 */
@Composable
private fun HomeCardRow(
    title: String,
    items: List<TopbarMenuItemData>,
    fallbackIcon: androidx.compose.ui.graphics.vector.ImageVector,
    open: (TopbarMenuItemData) -> Unit,
    dimens: DimensInstance,
    focusRequester: FocusRequester,
    isRowFocused: Boolean
) {
    // The same open callback serves as the row's onItemClick and as each card's clickable, so a
    // click reaches it either way. An item's own icon takes precedence, and the row's fallback
    // icon is used only for items without one.
    ContentRow(
        title = title,
        items = items,
        onItemClick = open,
        dimens = dimens,
        focusRequester = focusRequester,
        isRowFocused = isRowFocused,
        cardWidth = dimens.dashboardCardWidth,
        cardHeight = dimens.dashboardCardHeight,
        titleFontWeight = FontWeight.Normal
    ) { _, item, isFocused, width, height ->
        DashboardCard(
            text = item.text,
            imageUrl = item.iconUrl,
            fallbackIcon = item.icon ?: fallbackIcon,
            dimens = dimens,
            isFocused = isFocused,
            modifier = Modifier.clickable { open(item) },
            cardWidth = width,
            cardHeight = height
        )
    }
}
