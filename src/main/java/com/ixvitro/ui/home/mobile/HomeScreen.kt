/*
 * Builds the mobile home screen: a modal side drawer of menu entries, a Scaffold whose body is
 * filled by HomeScreenPaddedContent, and a message ticker that slides up from the bottom.
 * HomeViewModel supplies five content lists, and AppMessageViewModel supplies the ticker messages.
 * The ticker height lives in one Animatable shared by three places: the effect that expands it,
 * the close callback that collapses it, and the layout that sizes the ticker box from it.
 * MobileContentCard and MobileContentRow are generic building blocks for horizontal content rows,
 * and MobileMenuItem renders each drawer entry.
 */
package com.ixvitro.ui.home.mobile

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material.icons.filled.Hotel
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.LocalHospital
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Monitor
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.Card
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.ixvitro.ui.home.HomeViewModel
import com.ixvitro.ui.message.AppMessageViewModel
import com.ixvitro.ui.message.MessageTicker
import com.ixvitro.ui.theme.DimensInstance
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    navController: NavHostController,
    dimens: DimensInstance,
    modifier: Modifier = Modifier,
    isTelevision: Boolean,
    viewModel: HomeViewModel = hiltViewModel(),
    appMessageViewModel: AppMessageViewModel = hiltViewModel()
) {
    // The context, the coroutine scope and the drawer state are all passed to menuItemClick for
    // every drawer entry.
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)

    // AppMessageViewModel'dan gelen mesajları gözlemle
    val appMessages by appMessageViewModel.appMessages.collectAsState()

    // The ticker height is held in pixels, not dp, and starts at 0 so the ticker is collapsed on
    // first composition. remember keeps the same Animatable across recompositions, so expand and
    // collapse calls act on one shared value.
    val animatedTickerHeight = remember { Animatable(0f) }
    // menuItems and menuIcons are parallel lists matched by index, and both have ten entries. Each
    // entry's text is shown as is and is also the value handed to menuItemClick.
    val menuItems = remember { listOf("Arama", "Canlı TV", "Filmler", "Diziler", "Çoklu Ekran ", "Smart Home", "OTEL", "HASTANE", "Ayarlar", "Çıkış") }
    val menuIcons = remember {
        listOf(
            Icons.Filled.Search,           // "Arama"
            Icons.Filled.LiveTv,           // "Canlı TV"
            Icons.Filled.Movie,            // "Filmler"
            Icons.Filled.Monitor,          // "Diziler"
            Icons.Filled.Tv,               // "Çoklu Ekran"
            Icons.Filled.List,             // "Smart Home"
            Icons.Filled.Hotel,            // "OTEL"
            Icons.Filled.LocalHospital,    // "HASTANE"
            Icons.Filled.Settings,         // "Ayarlar"
            Icons.Filled.ExitToApp        // "Çıkış"
        )
    }

    // This host is given to the Scaffold's snackbarHost slot.
    val snackbarHostState = remember { SnackbarHostState() }



    // Ticker'ın hedef yüksekliği: 40dp (piksel cinsinden)
    val targetTickerHeightPx = LocalDensity.current.run { 40.dp.toPx() }


    // Keyed on the list, so this runs again only when a new list arrives. It expands only while
    // the ticker is below full height, so new messages while it is fully open don't restart it.
    LaunchedEffect(appMessages) {
        if (appMessages.isNotEmpty() && animatedTickerHeight.value < targetTickerHeightPx) {
            // animateTo suspends inside the effect. If a new list arrives partway through, the
            // effect restarts, and because the value is still below the target the expansion
            // continues from its current height. At a density of 2.75, for example, the target is
            // 40 × 2.75 = 110 px.
            animatedTickerHeight.animateTo(targetValue = targetTickerHeightPx, animationSpec = tween(durationMillis = 300))
        }
    }

    // Çekmece açıkken geri tuşu çekmeceyi kapatır
    BackHandler(enabled = drawerState.isOpen) {
        // drawerState.close() is a suspend call, so it is launched in the remembered scope and not
        // called directly from the back callback.
        coroutineScope.launch {
            drawerState.close()
        }
    }

    // Tüm veri listelerini ViewModel'den gözlemle
    val favoriteLiveTvChannels = viewModel.favoriteLiveTvChannels.collectAsState()
    // These are kept as State objects, not read through by-delegation, and are passed to
    // HomeScreenPaddedContent in that form.
    val recentlyWatchedMovies = viewModel.recentlyWatchedMovies.collectAsState()
    val recentlyWatchedSeries = viewModel.recentlyWatchedSeriesList.collectAsState()
    val latestMovieCards = viewModel.latestMovieCards.collectAsState()
    val latestSeriesCards = viewModel.latestSeriesCards.collectAsState()

    // The outer Box stacks two layers: the drawer with the Scaffold, and then the ticker. The
    // ticker is declared second and aligned to BottomCenter, so it is drawn over the bottom edge
    // of the Scaffold content.
    Box(modifier = Modifier.fillMaxSize()) {
        ModalNavigationDrawer(
            drawerContent = {
                ModalDrawerSheet(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(dimens.sidebarWidth),
                    drawerContainerColor = MaterialTheme.colorScheme.surface
                ) {
                    // getOrNull means that if the icon list were shorter than the item list, the
                    // extra entries would get a null icon and be drawn text-only. isFocused is
                    // always false here, so drawer entries never use the highlighted style.
                    menuItems.forEachIndexed { index, item ->
                        MobileMenuItem(
                            text = item,
                            icon = menuIcons.getOrNull(index),
                            onClick = { menuItemClick(coroutineScope, item, navController, context, drawerState) },
                            dimens = dimens,
                            isFocused = false
                        )
                    }
                }
            },
            drawerState = drawerState
        ) {
            // The caller's modifier is applied here, to the Scaffold, not to the outer Box. The
            // gradient fades from the primary color at 0.8 alpha to surfaceVariant at 0.9 alpha.
            Scaffold(
                modifier = modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                MaterialTheme.colorScheme.primary.copy(alpha = 0.8f),
                                MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.9f)
                            )
                        )
                    ),
                snackbarHost = { SnackbarHost(snackbarHostState) },
                topBar = {
                    IconButton(onClick = { coroutineScope.launch { drawerState.open() } }) {
                        // The menu icon has a null contentDescription, so the button carries no
                        // text label of its own.
                        Icon(Icons.Filled.Menu, contentDescription = null)
                    }
                },
            ) { padding ->
                HomeScreenPaddedContent(padding, dimens, favoriteLiveTvChannels, navController, latestSeriesCards, viewModel,
                    latestMovieCards, recentlyWatchedSeries, recentlyWatchedMovies)
            }
        }

        // Mesaj ticker'ı (altta, animasyonlu yükseklik)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(LocalDensity.current.run { animatedTickerHeight.value.toDp() })
                .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.9f), RectangleShape)
                .align(Alignment.BottomCenter)
        ) {
            // The ticker box stays in the layout at all times. Its height is the Animatable value
            // converted back to dp, so it takes up no space at 0. The close callback collapses the
            // height to 0 through coroutineScope, not through the effect. If the message list then
            // stays the same, the effect does not run again and the ticker stays collapsed until a
            // new list arrives. While any messages remain, MessageTicker stays composed inside the
            // zero-height box.
            if (animatedTickerHeight.value > 0f || appMessages.isNotEmpty()) {
                MessageTicker(appMessages, dimens, {
                    coroutineScope.launch { animatedTickerHeight.animateTo(0f) }
                })
            }
        }
    }
}

/**
 * Draws a card of fixed size from dimens, with an image above a one-line caption. clickable is
 * applied after width and height, so the tap area is exactly the card.
 */
@Composable
fun MobileContentCard(
    text: String,
    imageUrl: String?,
    dimens: DimensInstance,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier
            .width(dimens.contentCardWidth)
            .height(dimens.contentCardHeight)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(dimens.spacingSmall)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // weight(1f) gives the image whatever height the caption does not use. Crop fills that
            // area and trims the overflow instead of letterboxing. imageUrl may be null, and it is
            // passed to Coil unchanged.
            AsyncImage(
                model = imageUrl,
                contentDescription = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentScale = ContentScale.Crop
            )
            // The caption sits on a half-transparent black strip. Long titles are cut to one line
            // with an ellipsis, so the card height never grows.
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Black.copy(alpha = 0.5f), RectangleShape)
                    .padding(dimens.spacingSmall),
                color = Color.White,
                fontSize = dimens.labelSmallSize,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Yatay kaydırmalı içerik satırı.
 */
@Composable
fun <T> MobileContentRow(
    title: String,
    items: List<T>,
    dimens: DimensInstance,
    onItemClick: (T) -> Unit,
    cardContent: @Composable (T) -> Unit
) {
    // Horizontal padding is applied to the whole column, so the title and the start of the row
    // line up.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = dimens.spacingLarge)) {
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium,
            color = Color.White,
            fontWeight = FontWeight.Normal,
            modifier = Modifier.padding(bottom = dimens.spacingMedium)
        )
        // The end contentPadding adds trailing space, so when the row is scrolled to the end the
        // last card is not flush against the edge.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(dimens.spacingLarge),
            contentPadding = PaddingValues(end = dimens.spacingLarge)
        ) {
            // No key is given, so items are tracked by position. Each item is drawn entirely by
            // cardContent.
            items(items) { item ->
                cardContent(item)
            }
        }
    }
}

/**
 * Draws one drawer entry as an optional icon followed by text. Its colors and weight change when
 * isFocused is true.
 */
@Composable
fun MobileMenuItem(
    text: String,
    icon: ImageVector?,
    onClick: () -> Unit,
    dimens: DimensInstance,
    isFocused: Boolean
) {
    // The 0.3 alpha primary tint is used only for a focused entry. Otherwise the row background is
    // transparent.
    val backgroundColor = if (isFocused) MaterialTheme.colorScheme.primary.copy(alpha = 0.3f) else Color.Transparent

    // clickable comes before padding, so the padded area also responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .background(backgroundColor, RoundedCornerShape(dimens.spacingExtraSmall))
            .padding(dimens.spacingSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When the icon is null, both the icon and its spacer are skipped, and the text starts at
        // the row's padded edge.
        if (icon != null) {
            Icon(
                imageVector = icon,
                contentDescription = text,
                modifier = Modifier.size(dimens.iconSizeSmall),
                tint = if (isFocused) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface
            )
            Spacer(modifier = Modifier.width(dimens.spacingSmall))
        }
        Text(
            text = text,
            style = MaterialTheme.typography.bodyLarge,
            color = if (isFocused) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
            fontWeight = if (isFocused) FontWeight.Bold else FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
