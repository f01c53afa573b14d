/*
 * Shows live TV channels with a category picker. The layout is chosen by device UI mode: a TV
 * layout or a mobile row with a drawer beside the channel list. Channel lists and the selected
 * group are read from the view model's flows. Category picks are sent back to the view model,
 * which drives recomposition. A channel click runs URL checks, then navigates to the player route
 * with encoded arguments.
 */
package com.ixvitro.ui.livetv

import android.content.res.Configuration
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.ixvitro.data.model.StreamItem
import com.ixvitro.ui.components.CategoryDrawer
import com.ixvitro.ui.components.DrawerCategory
import com.ixvitro.ui.livetv.mobile.LiveTvMobileContent
import com.ixvitro.ui.livetv.tv.LiveTvTvContent
import com.ixvitro.ui.navigation.Screen
import com.ixvitro.ui.theme.DimensInstance
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

@Composable
fun LiveTvScreen(
    navController: NavHostController,
    dimens: DimensInstance,
    viewModel: LiveTvViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current

    // TV UI modu çatal – uiMode & UI_MODE_TYPE_MASK == UI_MODE_TYPE_TELEVISION
    val isTv = (configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION

    // Domain state
    val liveTvChannels by viewModel.liveTvChannels.collectAsState()
    // Null here means no group is chosen, which matches the first drawer entry and the "Tüm
    // Kanallar" header.
    val selectedGroupTitle by viewModel.selectedGroupTitle.collectAsState()
    val groupedAndSortedChannels by viewModel.groupedAndSortedChannels.collectAsState()

    // Navigation helper
    val navigateToPlayer: (StreamItem) -> Unit = navigateToPlayer@{ streamItem ->
        var playerUrl = streamItem.url
        // A missing stream type is replaced by "unknown", and that text is what goes into the
        // route.
        val streamType = streamItem.streamType ?: "unknown"
        // A null or empty URL only shows a short toast and returns, so the player screen is never
        // opened without a URL.
        if (playerUrl.isNullOrEmpty()) {
            Toast.makeText(context, "Kanal oynatılamıyor: URL eksik veya geçersiz.", Toast.LENGTH_SHORT).show()
            return@navigateToPlayer
        }
        if (streamType == "live" && playerUrl.endsWith("/live_tv")) {
            val liveTvIndex = playerUrl.lastIndexOf("/live_tv")
            if (liveTvIndex != -1) {
                playerUrl = playerUrl.substring(0, liveTvIndex)
            }
        }
        // URLEncoder escapes characters such as "/" and ":" as %2F and %3A, so the full URL can
        // travel as a route argument.
        val encodedUrl = URLEncoder.encode(playerUrl, StandardCharsets.UTF_8.toString())
        val encodedStreamType = URLEncoder.encode(streamType, StandardCharsets.UTF_8.toString())
        navController.navigate(Screen.Player.createRoute(encodedUrl, encodedStreamType))
    }

    // Category change handler (shared)
    val onCategorySelectedCommon: (String?) -> Unit = { groupTitle ->
        viewModel.selectGroupTitle(groupTitle)
    }

    // Drawer model for both TV and Mobile
    val drawerCategories = remember(groupedAndSortedChannels) {
        // The all-channels entry comes first with a null id, followed by one entry per group key
        // in the map's iteration order.
        buildList {
            add(DrawerCategory(null, "TÜMÜ"))
            groupedAndSortedChannels.keys.forEach { title ->
                add(DrawerCategory(title, title))
            }
        }
    }
    // Null ids are keyed as "TÜMÜ". A group literally titled "TÜMÜ" would share that key, and
    // associate keeps the later requester. New requesters are made only when the category list
    // changes.
    val focusRequesterMap = remember(drawerCategories) {
        drawerCategories.associate { (it.id ?: "TÜMÜ") to FocusRequester() }
    }
    // Gives 0 when no group is selected, and -1 when the selected title is not among the current
    // group keys.
    val selectedIndex = remember(drawerCategories, selectedGroupTitle) {
        drawerCategories.indexOfFirst { it.id == selectedGroupTitle }
    }

    // ---------- UI ----------
    if (isTv) {
        // Only the TV layout receives the grouped map and the focus requesters, so it can handle
        // D-pad focus between drawer items.
        LiveTvTvContent(
            navController = navController,
            dimens = dimens,
            liveTvChannels = liveTvChannels,
            selectedGroupTitle = selectedGroupTitle,
            groupedChannels = groupedAndSortedChannels,
            onChannelClick = navigateToPlayer,
            onCategorySelected = onCategorySelectedCommon,
            allCategories = drawerCategories,
            selectedCategoryIndex = selectedIndex,
            categoryItemFocusRequesters = focusRequesterMap
        )
    } else {
        // Mobile layout – sol drawer + içerik
        Row(Modifier.fillMaxSize()) {
            // The drawer's 0.4 weight against the content's 1f gives it 0.4 / 1.4, or about 29% of
            // the row width.
            CategoryDrawer(
                dimens = dimens,
                categories = drawerCategories,
                selectedCategoryId = selectedGroupTitle,
                onCategorySelected = onCategorySelectedCommon,
                modifier = Modifier.fillMaxHeight().weight(0.4f),
                false,
                selectedIndex,
                true,
                focusRequesterMap
            )
            Column(
                Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .background(MaterialTheme.colorScheme.background)
            ) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.primary)
                        .padding(dimens.spacingSmall)
                ) {
                    // One line only, ellipsized, so long group titles cannot push the list down.
                    Text(
                        selectedGroupTitle ?: "Tüm Kanallar",
                        color = MaterialTheme.colorScheme.onPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleSmall
                    )
                }
                Spacer(Modifier.height(dimens.spacingSmall))
                // Uses the same navigation handler as the TV layout, so the URL checks and
                // encoding apply on both layouts.
                LiveTvMobileContent(
                    dimens = dimens,
                    liveTvChannels = liveTvChannels,
                    onChannelClick = navigateToPlayer,
                    paddingValues = PaddingValues(horizontal = dimens.spacingLarge)
                )
            }
        }
    }

    // System back → emniyetli pop
    BackHandler(enabled = true) {
        // Pops only when a back stack entry exists, so pressing back with an empty stack does
        // nothing.
        if (navController.currentBackStackEntry != null) {
            navController.popBackStack()
        }
    }
}
