/*
 * Builds the television home screen: a top bar of focusable menu items, a vertically scrolling
 * list of content rows, a bottom message ticker and a loading overlay, plus two helpers that look
 * up an installed package by its label and open a store page. HomeScreen keeps two shared focus
 * indices, one for the top bar and one for the content rows, where -1 means that area is not
 * focused. The D-pad handler, the focus callbacks and the navigation effect all read and write
 * these indices and move real focus through matching FocusRequester lists. Key presses either step
 * between indices, scrolling the list before focusing a row, or trigger exit, refresh or
 * navigation, while back needs two presses within two seconds to leave.
 */
package com.ixvitro.ui.home.tv

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.automirrored.filled.List as ListIcon
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material.icons.filled.LocalHospital
import androidx.compose.material.icons.filled.LocationCity
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PowerSettingsNew
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Subscriptions
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.ixvitro.R
import com.ixvitro.ui.home.HomeViewModel
import com.ixvitro.ui.message.AppMessageViewModel
import com.ixvitro.ui.message.MessageTicker
import com.ixvitro.ui.navigation.Screen
import com.ixvitro.ui.theme.DimensInstance
import com.ixvitro.util.Resource
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

private const val TAG = "TvHomeScreen"

/**
 * Scans the installed applications and returns the package name of the first one whose label
 * contains appName as a case-sensitive substring, in the order the package manager lists them.
 * Returns null when no label matches. A short name such as "Music" can therefore match any app
 * whose label merely includes that word.
 */
internal fun findPackageNameByAppName(context: Context, appName: String): String? {
    val pm: PackageManager = context.packageManager
    val packages = pm.getInstalledApplications(PackageManager.GET_META_DATA)
    for (packageInfo in packages) {
        if (pm.getApplicationLabel(packageInfo).toString().contains(appName)) {
            return packageInfo.packageName
        }
    }
    return null
}

// Uygulama Play Store'da açılıyor
internal fun launchPlayStore(context: Context, packageName: String) {
    // Tries the store's market: URI first; if no activity can handle it, startActivity throws and
    // the catch falls back to the https details page for the same package id.
    // FLAG_ACTIVITY_NEW_TASK is added because the context may not be an Activity, and starting an
    // activity from a non-activity context without it can throw. An exception from the fallback
    // start is not caught and reaches the caller.
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    } catch (e: Exception) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

/**
 * Composes the whole home screen and owns its focus state. Top bar slots are numbered 0 for the
 * exit button, then 1..mainNavItems.size for the main items, then the action items; with the
 * current lists that is 0, 1..7 and 8..11, twelve slots in all. Content rows are numbered 0..7,
 * matching the eight content FocusRequesters. Both item lists and the app map are rebuilt on every
 * recomposition.
 */
@Composable
fun HomeScreen(
    navController: NavHostController,
    dimens: DimensInstance,
    modifier: Modifier = Modifier,
    isTelevision: Boolean,
    viewModel: HomeViewModel = hiltViewModel(),
    appMessageViewModel: AppMessageViewModel = hiltViewModel()
) {
    // Ana menü öğeleri listesi
    val mainNavItems = listOf(
        TopbarMenuItemData("TV", Icons.Filled.Tv, null, Screen.LiveTv.route),
        TopbarMenuItemData("Film", Icons.Filled.Movie, null, Screen.Movies.route),
        TopbarMenuItemData("Dizi", Icons.Filled.Subscriptions, null, Screen.Series.route),
        TopbarMenuItemData("Ç.Ekran", Icons.Filled.Cast, null, Screen.MultiplayerSelection.route),
        TopbarMenuItemData("SmartHome", Icons.AutoMirrored.Filled.ListIcon, null, Screen.SmartHomeScreen.route),
        TopbarMenuItemData("Otel", Icons.Filled.LocationCity, null, Screen.Hotel.route),
        TopbarMenuItemData("Hastane", Icons.Filled.LocalHospital, null, Screen.Hospital.route)
    )

    // Aksiyon öğeleri listesi
    val actionItems = listOf(
        TopbarMenuItemData("Arama", Icons.Filled.Search, null, Screen.Search.route),
        TopbarMenuItemData("Güncelle", Icons.Filled.Refresh),
        TopbarMenuItemData("Ayarlar", Icons.Filled.Settings, null, Screen.Settings.route),
        TopbarMenuItemData("Profil", Icons.Filled.Person, null, Screen.ProfileInfo.route)
    )
    val context = LocalContext.current
    // Snackbar durumu
    val snackbarHostState = remember { SnackbarHostState() }
    var showExitDialog by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // Saved across recreation and back-stack restore, so the initial focus on content row 0
    // happens only on the first entry to this screen.
    var isFirstLoad by rememberSaveable { mutableStateOf(true) }
    val focusManager = LocalFocusManager.current
    // Shared by the key handler and the list so that a row move can scroll the target row into
    // view before focusing it.
    val mainLazyColumnState = rememberLazyListState() // Ana dikey liste durumu
    // --- MessageTicker için State'ler ve Efektler ---
    val appMessages by appMessageViewModel.appMessages.collectAsState()
    // Yüksekliği animasyonlu olarak yöneteceğiz
    val animatedTickerHeight = remember { Animatable(0f) } // Başlangıç yüksekliği 0
    val tickerTargetHeight = 40.dp // Bandın ulaşacağı hedef yükseklik
    // Converted to pixels because Animatable works in raw floats; the ticker Box below converts
    // the animated value back to dp.
    val targetTickerHeightPx = with(LocalDensity.current) { tickerTargetHeight.toPx() } // Hedef yüksekliği piksel cinsinden al
    // Timestamp of the last back press that showed the hint; 0 means no earlier press, so the
    // first press always falls into the hint branch.
    var backPressedState by remember { mutableStateOf(0L) }
    // Drives the blocking overlay at the end of the layout while the refresh is in
    // Resource.Loading.
    val updateStatus by viewModel.updateStatus.collectAsState()

    // Keyed by a string id, each value holds a display name, an Android package name and a logo
    // drawable; the map is only handed on to the list content below.
    val launchableApps = mapOf(
        "youtube_app_launch" to Triple("YouTube", "com.google.android.youtube", R.drawable.youtube_logo),
        "youtube_music_app_launch" to Triple("YouTube Music", "com.google.android.youtube.tvmusic", R.drawable.youtube_music_logo),
        "youtube_kids_app_launch" to Triple("YouTube Kids", "com.google.android.youtube.tvkids", R.drawable.youtube_kids_logo),
        "spotify_app_launch" to Triple("Spotify", "com.spotify.music", R.drawable.spotify_logo),
        "tabii_app_launch" to Triple("tabii", "com.trt.tabii.android", R.drawable.tabii_logo),
        "netflix_app_launch" to Triple("Netflix", "com.netflix.mediaclient", R.drawable.netflix_logo),
        "disney_app_launch" to Triple("Disney+", "com.disney.disneyplus", R.drawable.disney_logo),
        "vlc_app_launch" to Triple("VLC", "org.videolan.vlc", R.drawable.vlc_logo)
    )
    // Always enabled, so this handler takes every back press on this screen. E.g. presses at
    // t=10000 and t=11500 differ by 1500 ms, under 2000, so the second one leaves; a second press
    // at t=12500 instead differs by 2500, shows the hint again and restarts the window.
    BackHandler(enabled = true) {
        val currentTime = System.currentTimeMillis()

        if (currentTime - backPressedState < 2000) { // 2 saniye içinde ikinci basış
            // Pops everything down to and including the home destination; only when that pop
            // succeeded is one more entry popped.
            if (navController.popBackStack(
                    Screen.Home.route,
                    inclusive = true,
                    saveState = false
                )
            ) {
                navController.popBackStack()
            }
        } else {
            backPressedState = currentTime
            // Snackbar göstermek için coroutineScope kullan
            coroutineScope.launch {
                snackbarHostState.showSnackbar("Çıkmak için tekrar geri tuşuna basın")
            }
        }
    }
    // Reruns whenever the message list changes, but only expands the ticker when its height is
    // exactly 0, so a new list arriving while the band is open does not replay the expansion.
    // Collapsing back to 0 is done by the callback handed to MessageTicker.
    LaunchedEffect(appMessages) {
        if (appMessages.isNotEmpty() && animatedTickerHeight.value == 0f) {
            animatedTickerHeight.animateTo(
                targetValue = targetTickerHeightPx,
                // tween daha detaylı bir kontrol sağlar, hız ayarlanabilir.
                animationSpec = tween(durationMillis = 300)
            )
        }
    }
    // Saat her saniye güncellenir
    val digitalTime by remember {
        // Infinite flow that reads the clock once a second; distinctUntilChanged lets the state
        // change only when the HH:mm text changes, so the clock text recomposes about once a
        // minute. The flow is remembered so recomposition does not restart it, and flowOn moves
        // the formatting and delay to Dispatchers.Default.
        flow {
            while (true) {
                // java.time is only used on API 26 (O) and above; older devices format the same
                // HH:mm pattern with SimpleDateFormat in the default locale.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    emit(LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm")))
                } else {
                    // API 26 altı cihazlar için eski yöntem
                    emit(SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date()))
                }
                delay(1000) // 1 saniye bekle
            }
        }.distinctUntilChanged().flowOn(Dispatchers.Default)
    }.collectAsState(
        initial = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The initial value shows the current time at once, before the flow's first emission
            // arrives.
            LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"))
        } else {
            SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
        }
    )
    // With the current lists: 7 main items + 1 exit + 4 actions = 12 slots, indices 0..11.
    val totalTopBarItemsCount = mainNavItems.size + 1 + actionItems.size // Çıkış butonu + MainNavItems + ActionItems
    // Remembered with the count from the first composition; every slot index used below must stay
    // below this size, so it has to follow any change to the lists.
    val topbarFocusRequesters = remember { List(totalTopBarItemsCount) { FocusRequester() } } // Topbar öğe odakları için
    // Not saveable, so after recreation the top bar starts unfocused at -1. The state holder
    // itself is kept in a val so it can be handed to the list content, which then works on the
    // same value.
    val currentFocusedTopbarIndexState = remember { mutableIntStateOf(-1) }
    var currentFocusedTopbarIndex by currentFocusedTopbarIndexState // -1 content row'un odakta olduğunu gösterir
    // Eight requesters for content rows 0..7; the Down handler's upper bound of 7 depends on this
    // count.
    val contentRowFocusRequesters = remember { List(8) { FocusRequester() } } // Content row öğe odakları için
    // Saveable, unlike the top bar index, so the focused row index survives recreation.
    val currentFocusedContentRowIndexState = rememberSaveable { mutableIntStateOf(-1) }
    var currentFocusedContentRowIndex by currentFocusedContentRowIndexState

    // İlk açılışta ilk content row'daki ilk karta odaklan
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once each time the screen enters composition; together with the
        // saved flag it focuses row 0 only the very first time.
        if (isFirstLoad) {
            contentRowFocusRequesters[0].requestFocus()
            currentFocusedContentRowIndex = 0 // Başlangıçta content row 0 odaklı
            isFirstLoad = false
        }
    }
    // Navigasyondan sonra odağı topbara ayarla
    val currentBackStackEntry by navController.currentBackStackEntryAsState()
    // Runs on every back-stack change but acts only when the current destination is Home, i.e.
    // when this screen is showing again.
    LaunchedEffect(currentBackStackEntry) {
        val currentRoute = navController.currentDestination?.route
        if (currentRoute == Screen.Home.route) {
            // Gelecek rotaya göre topbar öğesine odaklanmaya çalış
            val targetRoute = currentRoute

            // Ana menü öğeleri topbarda çıkış butonundan sonra (index 1'den) başlar
            val indexToFocus = when (targetRoute) {
                // The +1 skips the exit button at slot 0; e.g. Movies at list position 1 maps to
                // top bar slot 2.
                Screen.LiveTv.route -> mainNavItems.indexOfFirst { it.route == Screen.LiveTv.route } + 1
                Screen.Movies.route -> mainNavItems.indexOfFirst { it.route == Screen.Movies.route } + 1
                Screen.Series.route -> mainNavItems.indexOfFirst { it.route == Screen.Series.route } + 1
                else -> currentFocusedTopbarIndex // -1 ise content row'a odaklanılır
            }

            // Any other route reuses the remembered top bar index; -1 means the user was in the
            // content rows, so focus goes back to row 0 instead.
            if (indexToFocus != -1) {
                topbarFocusRequesters[indexToFocus].requestFocus()
                currentFocusedTopbarIndex = indexToFocus // Aktif indexi güncelle
                currentFocusedContentRowIndex = -1 // Content row'dan odağı kaldır
            } else {
                contentRowFocusRequesters[0].requestFocus()
                currentFocusedContentRowIndex = 0
                currentFocusedTopbarIndex = -1
            }
        }
    }

    // Ekran seviyesinde tuş olaylarını yöneten modifier
    val screenKeyEventHandler = Modifier.onKeyEvent { keyEvent ->
        if (keyEvent.type == KeyEventType.KeyDown) {
            // Only key-down events are handled. Returning true consumes the event so default focus
            // traversal does not also move focus; false lets it continue to default handling.
            when (keyEvent.key) {
                Key.DirectionUp -> {
                    // Up only acts from the content rows and falls through to false in the top
                    // bar. From row 0 it hands focus to top bar slot 0, the exit button.
                    if (currentFocusedContentRowIndex != -1) {
                        if (currentFocusedContentRowIndex == 0) {
                            currentFocusedTopbarIndex = 0
                            // requestFocus throws when the requester is not attached to a composed
                            // node; the exception is swallowed so the key is still consumed.
                            try {
                                topbarFocusRequesters[currentFocusedTopbarIndex].requestFocus()
                            } catch (e: Exception) {
                            }
                            currentFocusedContentRowIndex = -1
                        } else {
                            currentFocusedContentRowIndex -= 1
                            // Copied before launching so the coroutine uses the index from this
                            // key press, not one changed by a later press.
                            val targetRowIndex = currentFocusedContentRowIndex
                            coroutineScope.launch {
                                // Scrolling first brings the row into composition; an off-screen
                                // lazy item has no attached node, so focusing before the scroll
                                // could fail.
                                mainLazyColumnState.animateScrollToItem(targetRowIndex)
                                contentRowFocusRequesters[targetRowIndex].requestFocus()
                            }
                        }
                        return@onKeyEvent true
                    }
                }

                Key.DirectionDown -> {
                    // From any top bar slot, Down lands on content row 0.
                    if (currentFocusedTopbarIndex != -1) {
                        currentFocusedTopbarIndex = -1
                        currentFocusedContentRowIndex = 0
                        coroutineScope.launch {
                            mainLazyColumnState.animateScrollToItem(currentFocusedContentRowIndex)
                            contentRowFocusRequesters[currentFocusedContentRowIndex].requestFocus()
                        }
                        return@onKeyEvent true
                    }
                    // Rows 0..6 step down by one; e.g. row 3 becomes row 4 and the list scrolls to
                    // item 4 before focusing it.
                    if (currentFocusedContentRowIndex != -1 && currentFocusedContentRowIndex < 7) {
                        currentFocusedContentRowIndex += 1
                        coroutineScope.launch {
                            mainLazyColumnState.animateScrollToItem(currentFocusedContentRowIndex)
                            contentRowFocusRequesters[currentFocusedContentRowIndex].requestFocus()
                        }
                        return@onKeyEvent true
                    }
                    // Son satırda olay tüketilir
                    if (currentFocusedContentRowIndex == 7) {
                        // On row 7, the last of the eight, Down is consumed so focus cannot leave
                        // the list downward.
                        return@onKeyEvent true
                    }
                }

                Key.DirectionLeft -> {
                    // In the top bar, Left and Right move one slot, stop at 0 and at
                    // totalTopBarItemsCount - 1, and still consume the key at the ends; in the
                    // content rows they return false so default handling applies.
                    if (currentFocusedTopbarIndex != -1) {
                        if (currentFocusedTopbarIndex > 0) {
                            currentFocusedTopbarIndex -= 1
                            try {
                                topbarFocusRequesters[currentFocusedTopbarIndex].requestFocus()
                            } catch (e: Exception) {
                            }
                        }
                        return@onKeyEvent true
                    }
                    return@onKeyEvent false
                }

                Key.DirectionRight -> {
                    if (currentFocusedTopbarIndex != -1) {
                        // E.g. at slot 11, the last action item, Right is consumed but changes
                        // nothing.
                        if (currentFocusedTopbarIndex < totalTopBarItemsCount - 1) {
                            currentFocusedTopbarIndex += 1
                            try {
                                topbarFocusRequesters[currentFocusedTopbarIndex].requestFocus()
                            } catch (e: Exception) {
                            }
                        }
                        return@onKeyEvent true
                    }
                    return@onKeyEvent false
                }

                Key.DirectionCenter, Key.Enter -> {
                    if (currentFocusedTopbarIndex != -1) {
                        // Maps the slot back to an item: 0 builds an exit item, 1..7 index
                        // mainNavItems at slot - 1, and 8..11 index actionItems at slot - 8. E.g.
                        // slot 3 gives mainNavItems[2] and slot 9 gives actionItems[1], the
                        // refresh entry.
                        val item = if (currentFocusedTopbarIndex == 0) {
                            TopbarMenuItemData(
                                "Çıkış",
                                Icons.AutoMirrored.Filled.ExitToApp,
                                route = null,
                                isExitButton = true
                            )
                        } else if (currentFocusedTopbarIndex in 1..mainNavItems.size) {
                            mainNavItems[currentFocusedTopbarIndex - 1]
                        } else if (currentFocusedTopbarIndex in mainNavItems.size + 1 until mainNavItems.size + 1 + actionItems.size) {
                            actionItems.getOrNull(currentFocusedTopbarIndex - 1 - mainNavItems.size)
                                ?: return@onKeyEvent false
                        } else {
                            return@onKeyEvent false
                        }
                        // The refresh entry has no route and is recognised only by its text, so
                        // renaming it changes this branch and the click handler below. Items with
                        // a null or empty route do nothing here, though the key is still consumed.
                        if (item.isExitButton) {
                            (context as? Activity)?.finish()
                        } else if (item.text == "Güncelle") {
                            viewModel.resetAndRefresh()
                        } else if (!item.route.isNullOrEmpty()) {
                            navController.navigate(item.route!!)
                        }
                        return@onKeyEvent true
                    }
                    return@onKeyEvent false
                }
            }
        }
        false
    }
    // The outer Box stacks three layers in order: the Scaffold, the ticker aligned to the bottom,
    // and the loading overlay, so later layers draw above earlier ones.
    Box(modifier = Modifier.fillMaxSize()) {
        // The key handler sits on the Scaffold so it sees key events bubbling up from any focused
        // descendant in the top bar or the content.
        Scaffold(
            modifier = modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .then(Modifier.drawNoiseEffect(0.005f, Color.White.copy(alpha = 0.05f)))
                .then(screenKeyEventHandler), // Tuş olaylarını dışarıda dinle
            topBar = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimens.tvHomeScreenTopbarHeight.takeIf { it > 0.dp } ?: 80.dp)
                        .background(Color.Black.copy(alpha = 0.8f))
                        .padding(horizontal = dimens.spacingMedium, vertical = dimens.spacingSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Slot 0. Its onFocusChanged keeps the shared indices in step when focus
                    // arrives by touch or default traversal rather than through the key handler.
                    TopbarMenuItem(
                        item = TopbarMenuItemData("Çıkış", Icons.Filled.PowerSettingsNew, isExitButton = true),
                        onClick = { (context as? Activity)?.finish() },
                        iconSize = dimens.iconSizeMedium,
                        textSize = dimens.labelSmallSize,
                        focusRequester = topbarFocusRequesters[0],
                        isFocused = currentFocusedTopbarIndex == 0,
                        onFocusChanged = {
                            if (it) {
                                currentFocusedTopbarIndex = 0
                                currentFocusedContentRowIndex = -1 // Content row'dan odağı kaldır
                            }
                        },
                        modifier = Modifier.padding(end = dimens.spacingSmall)
                    )

                    Spacer(Modifier.width(dimens.spacingMedium))

                    LazyRow(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.spacedBy(dimens.spacingMedium),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Main items occupy slots 1..7, so each LazyRow position is shifted by
                        // one. Every main item has a route, which the !! in onClick relies on.
                        itemsIndexed(mainNavItems) { index, item ->
                            val topbarIndex = index + 1
                            TopbarMenuItem(
                                item = item,
                                onClick = { navController.navigate(item.route!!) },
                                iconSize = dimens.iconSizeMedium,
                                textSize = dimens.labelSmallSize,
                                focusRequester = topbarFocusRequesters[topbarIndex],
                                isFocused = currentFocusedTopbarIndex == topbarIndex, // Seçili durum güncellendi
                                onFocusChanged = {
                                    if (it) {
                                        currentFocusedTopbarIndex = topbarIndex
                                        currentFocusedContentRowIndex = -1 // Content row'dan odağı kaldır
                                    }
                                }
                            )
                        }
                    }

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(dimens.spacingMedium),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Action slots start right after the main items, so index 0 maps to slot
                        // 8. A click first records the slot and clears the content row index, then
                        // refreshes or navigates as the Enter handler does.
                        actionItems.forEachIndexed { index, item ->
                            val topbarIndex = mainNavItems.size + 1 + index
                            TopbarMenuItem(
                                item = item,
                                onClick = {
                                    currentFocusedTopbarIndex = topbarIndex
                                    currentFocusedContentRowIndex = -1
                                    if (item.text == "Güncelle") {
                                        viewModel.resetAndRefresh()
                                    } else if (!item.route.isNullOrEmpty()) {
                                        navController.navigate(item.route!!)
                                    }
                                },
                                iconSize = dimens.iconSizeMedium,
                                textSize = dimens.labelSmallSize,
                                focusRequester = topbarFocusRequesters[topbarIndex],
                                isFocused = currentFocusedTopbarIndex == topbarIndex,
                                onFocusChanged = {
                                    if (it) {
                                        currentFocusedTopbarIndex = topbarIndex
                                        currentFocusedContentRowIndex = -1
                                    }
                                }
                            )
                        }
                    }

                    Spacer(Modifier.width(dimens.spacingLarge))

                    // Not focusable, so D-pad traversal skips the clock.
                    Text(
                        text = digitalTime,
                        modifier = Modifier
                            .padding(end = dimens.spacingSmall)
                            .focusable(false),
                        color = Color.White,
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.bodyLarge.copy(fontSize = dimens.bodyLargeSize)
                    )
                }
            },
            snackbarHost = {
                SnackbarHost(hostState = snackbarHostState)
            }
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .background(MaterialTheme.colorScheme.background)
                    .then(Modifier.drawNoiseEffect(0.005f, Color.White.copy(alpha = 0.05f)))
                    .padding(horizontal = dimens.spacingLarge),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The state holders, not their current values, are passed in, so the list content
                // reads and writes the same focus indices as the key handler.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = mainLazyColumnState,
                    contentPadding = PaddingValues(vertical = dimens.spacingLarge),
                    verticalArrangement = Arrangement.spacedBy(dimens.spacingMedium),
                    content = HomeScreenLazyListContent(dimens, contentRowFocusRequesters, currentFocusedContentRowIndexState, launchableApps,
                        context, coroutineScope, currentFocusedTopbarIndexState, topbarFocusRequesters, viewModel, navController)
                )
            }
        }

        // Height follows the animated pixel value converted back to dp, so a collapsed ticker
        // takes no space while still in the tree.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(with(LocalDensity.current) { animatedTickerHeight.value.toDp() })
                .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.9f))
                .align(Alignment.BottomCenter)
        ) {
            // The ticker stays composed while the band still has height or messages exist, so the
            // collapse can finish with content shown; its callback animates the height back to 0.
            if (animatedTickerHeight.value > 0f || appMessages.isNotEmpty()) {
                MessageTicker(
                    appMessages,
                    dimens,
                    {
                        coroutineScope.launch {
                            animatedTickerHeight.animateTo(0f)
                        }
                    }
                )
            }
        }

        // Drawn last in the Box, this overlay covers the screen while a refresh is loading; the
        // empty clickable absorbs pointer clicks so nothing behind it reacts.
        if (updateStatus is Resource.Loading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.6f))
                    // Arkadaki öğelere tıklamayı engeller
                    .clickable(enabled = true) { },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "Lütfen bekleyin...\nListeniz güncelleniyor",
                    color = Color.White,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
