/*
 * Shows a full-screen live stream from the view model's ExoPlayer, layered under overlays for a
 * status message, a channel info bar and a channel menu. Every value the screen shows comes from
 * the view model's state flows. Remote keys on TV, or taps on mobile, call view model methods that
 * change those flows, and the screen then recomposes. A lifecycle-bound effect starts playback for
 * the given URL, stops it on pause and resumes it on resume. On TV, keyboard focus moves between
 * the main surface and the menu as the menu state changes.
 */
package com.ixvitro.ui.player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.ui.PlayerView
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.ixvitro.data.model.StreamItem
import com.ixvitro.ui.player.contents.PlayerMenuContent
import com.ixvitro.ui.theme.DimensInstance
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Główny ekran odtwarzacza.
 */
@Composable
fun PlayerScreen(
    navController: NavHostController,
    contentUrl: String,
    contentType: String,
    modifier: Modifier = Modifier,
    dimens: DimensInstance,
    isTelevision: Boolean,
    viewModel: PlayerViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // This scope belongs to the composition, so a pending hide-buttons timer launched in it is
    // cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Keyed on contentUrl, so a new argument produces a new value. That value is the key that
    // restarts the playback effect and the menu-focus effect below.
    val finalContentUrl = remember(contentUrl) { contentUrl }

    // Each collected flow triggers a recomposition when it emits, so the overlays below always
    // reflect the view model's latest values.
    val currentPlayingUrl by viewModel.currentPlayingStreamUrl.collectAsState()
    val playerStatusMessage by viewModel.playerStatusMessage.collectAsState()
    val channelName by viewModel.channelName.collectAsState()
    val channelLogoUrl by viewModel.channelLogoUrl.collectAsState()
    val channelResolution by viewModel.channelResolution.collectAsState()
    val showChannelInfo by viewModel.showChannelInfo.collectAsState()
    val currentMenuState by viewModel.menuState.collectAsState()
    // Read directly rather than as state. The AndroidView update block reassigns it to the
    // PlayerView on every recomposition.
    val exoPlayer = viewModel.exoPlayer

    val selectedCategoryIndex by viewModel.currentCategoryIndex.collectAsState()
    val selectedChannelIndex by viewModel.currentChannelIndex.collectAsState()
    val isCategoryColumnFocused by viewModel.isCategoryColumnFocused.collectAsState()

    val lifecycleOwner = LocalLifecycleOwner.current

    // Holds the URL for which setInitialFocus last ran, so menu focus is set up only once per URL.
    // It survives recompositions but resets if the screen leaves composition.
    var lastHandledUrl by remember { mutableStateOf<String?>(null) }

    // State for toggling channel change buttons on tap (mobile-only)
    var showChannelChangeButtons by remember { mutableStateOf(false) }
    // Holds the pending auto-hide coroutine so that the next tap can cancel it before starting a
    // new one.
    var hideButtonsJob by remember { mutableStateOf<Job?>(null) }

    // Two requesters let TV focus move between the whole player surface and the menu.
    val mainScreenFocusRequester = remember { FocusRequester() }
    val menuFocusRequester = remember { FocusRequester() }

    // Keyed on lifecycleOwner and the URL. When either changes, the old onDispose runs first
    // (removing the observer and stopping the stream), then this body starts the new URL. For
    // example, going from URL A to B runs stopLiveStream, then playStream(B).
    DisposableEffect(lifecycleOwner, finalContentUrl) {
        // Set before playStream so the foreground flag is already true when playback is requested.
        viewModel.isAppInForeground.value = true
        if (finalContentUrl.isNotEmpty()) {
            viewModel.playStream(finalContentUrl)
        } else {
            // For an empty URL the live stream is stopped first, then the empty string is still
            // passed to playStream.
            viewModel.stopLiveStream()
            viewModel.playStream("")
        }

        // Going to the background stops the stream, and returning resumes it. The foreground flag
        // is updated before each call, in the same order as above.
        val observer = object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                viewModel.isAppInForeground.value = false
                viewModel.stopLiveStream()
            }

            override fun onResume(owner: LifecycleOwner) {
                viewModel.isAppInForeground.value = true
                viewModel.resumePlayback()
            }
        }

        // A newly added observer is brought up to the owner's current state. If the owner is
        // already resumed, onResume fires at once, so resumePlayback runs right after playStream.
        lifecycleOwner.lifecycle.addObserver(observer)

        // Runs when the screen leaves composition or a key changes, so no observer outlives this
        // screen and playback is stopped either way.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            viewModel.stopLiveStream()
        }
    }

    // ========== TELEVISION-SPECIFIC FOCUS MANAGEMENT ==========
    if (isTelevision) {
        // Initial focus - request focus for main screen key processing
        DisposableEffect(Unit) {
            // An effect runs after composition, when the focusRequester modifier on the main Box
            // is already attached, so this request has a target.
            mainScreenFocusRequester.requestFocus()
            onDispose { }
        }
    }

    // Logika inicjalizacji fokusu w menu dla nowego URL
    LaunchedEffect(finalContentUrl, currentMenuState) {
        // Sprawdzamy, czy URL jest nowy ORAZ czy menu jest aktualnie widoczne
        if (finalContentUrl != null &&
            finalContentUrl != lastHandledUrl &&
            currentMenuState == PlayerMenuState.VISIBLE) {

            // The effect restarts on each menu state change, so this fires the first time the menu
            // opens for a URL. Later openings for the same URL skip it because lastHandledUrl
            // already matches.
            viewModel.setInitialFocus(finalContentUrl)
            lastHandledUrl = finalContentUrl // Oznaczamy ten URL jako obsłużony
        }
    }

    // Focus management dla menu
    if (isTelevision) {
        // The menu requester is attached only while the menu is composed. Because this runs after
        // composition of the new state, VISIBLE finds the menu present, and HIDDEN returns focus
        // to the main Box so remote keys reach the handler below.
        LaunchedEffect(currentMenuState) {
            when (currentMenuState) {
                PlayerMenuState.VISIBLE -> {
                    menuFocusRequester.requestFocus()
                }
                PlayerMenuState.HIDDEN -> {
                    mainScreenFocusRequester.requestFocus()
                }
            }
        }
    }

    // ========== BUILD MODIFIER CHAIN ==========
    val baseModifier = modifier
        .fillMaxSize()
        .background(Color.Black)

    // Only apply key handling on TV (remote)
    // Mobile uses touch interaction instead
    val keyModifier = if (isTelevision) {
        // focusRequester comes before focusable so that requestFocus targets this node, making the
        // Box the focus owner when the menu is hidden.
        baseModifier
            .focusRequester(mainScreenFocusRequester)
            .focusable(true)
            .onFocusChanged { focusState -> }
            .onPreviewKeyEvent { keyEvent ->
                if (keyEvent.type == KeyEventType.KeyDown) {
                    // Only KeyDown is handled, so key-up events always pass through. Preview
                    // handlers run on this parent before the focused menu sees the event.
                    when (keyEvent.key) {
                        // With the menu visible, Enter is not consumed and falls through to false,
                        // so the menu receives it for its own selection.
                        Key.Enter, Key.DirectionCenter -> {
                            if (currentMenuState == PlayerMenuState.HIDDEN) {
                                viewModel.onMenuStateChanged(PlayerMenuState.VISIBLE)
                                return@onPreviewKeyEvent true
                            }
                        }

                        // Back is always consumed here, even while the menu is focused. A first
                        // press closes the menu, and a second press with the menu hidden leaves
                        // the screen via navigateUp.
                        Key.Back -> {
                            if (currentMenuState == PlayerMenuState.VISIBLE) {
                                viewModel.onMenuStateChanged(PlayerMenuState.HIDDEN)
                            } else {
                                navController.navigateUp()
                            }
                            return@onPreviewKeyEvent true
                        }

                        // Up and Down switch channels only while the menu is hidden. Otherwise
                        // they return false and the menu uses them for navigation.
                        Key.DirectionUp -> {
                            if (currentMenuState == PlayerMenuState.HIDDEN) {
                                viewModel.playPreviousChannel()
                                return@onPreviewKeyEvent true
                            }
                        }

                        Key.DirectionDown -> {
                            if (currentMenuState == PlayerMenuState.HIDDEN) {
                                viewModel.playNextChannel()
                                return@onPreviewKeyEvent true
                            }
                        }

                        // Left or Right with the menu hidden opens it. With the menu open, they
                        // pass on to the menu.
                        Key.DirectionLeft, Key.DirectionRight -> {
                            if (currentMenuState == PlayerMenuState.HIDDEN) {
                                viewModel.onMenuStateChanged(PlayerMenuState.VISIBLE)
                                return@onPreviewKeyEvent true
                            }
                        }
                    }
                }
                // Returning false lets every unhandled key continue to the focused child.
                false
            }
    } else {
        // Mobile: double tap opens the menu, tap toggles channel change buttons
        baseModifier.pointerInput(Unit) {
            // Because onDoubleTap is supplied, onTap fires only after the double-tap timeout
            // passes without a second tap. A double tap opens the menu without toggling the
            // buttons.
            detectTapGestures(
                onDoubleTap = {
                    viewModel.onMenuStateChanged(PlayerMenuState.VISIBLE)
                },
                onTap = {
                    showChannelChangeButtons = !showChannelChangeButtons
                    // Auto-hide after 3 seconds
                    hideButtonsJob?.cancel()
                    hideButtonsJob = coroutineScope.launch {
                        // Each tap cancels the previous timer and starts a new 3000 ms one, so
                        // the buttons hide three seconds after the last tap.
                        delay(3000L)
                        // A tap that hides the buttons still starts a timer, which just sets the
                        // flag to false again when it ends.
                        showChannelChangeButtons = false
                    }
                }
            )
        }
    }

    // Children are stacked in order: video, channel buttons, status text, info bar, and the menu
    // last, so the menu draws above and catches touches over everything else.
    Box(modifier = keyModifier) {

        // The factory creates the PlayerView once. The update block runs on recomposition and
        // reattaches the current player with controls kept off.
        AndroidView(
            factory = { context ->
                PlayerView(context).apply {
                    player = exoPlayer
                    // Wyłącz domyślne kontrolki odtwarzacza ExoPlayer
                    useController = false
                }
            },
            modifier = Modifier.fillMaxSize(),
            update = { playerView ->
                playerView.player = exoPlayer
                // Nadal wymuszamy ukrycie przy aktualizacji
                playerView.useController = false
            }
        )

        // Channel change buttons (mobile only)
        if (!isTelevision) {
            // Fades both buttons together with the tap-toggled flag. The view model methods they
            // call are the same ones the TV Up and Down keys use.
            AnimatedVisibility(
                visible = showChannelChangeButtons,
                modifier = Modifier.fillMaxSize(),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // SpaceBetween pins the two buttons to the left and right edges, inset 48dp,
                // leaving the centre of the video clear.
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 48.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Previous channel button
                    IconButton(
                        onClick = { viewModel.playPreviousChannel() },
                        modifier = Modifier
                            .size(64.dp)
                            .clip(CircleShape)
                            .background(Color.Black.copy(alpha = 0.5f))
                    ) {
                        Icon(
                            imageVector = Icons.Default.KeyboardArrowDown,
                            contentDescription = "Previous channel",
                            tint = Color.White
                        )
                    }
                    // Next channel button
                    IconButton(
                        onClick = { viewModel.playNextChannel() },
                        modifier = Modifier
                            .size(64.dp)
                            .clip(CircleShape)
                            .background(Color.Black.copy(alpha = 0.5f))
                    ) {
                        Icon(
                            imageVector = Icons.Default.KeyboardArrowUp,
                            contentDescription = "Next channel",
                            tint = Color.White
                        )
                    }
                }
            }
        }

        // Shown whenever the message is non-empty and drawn over the video. An empty string hides
        // it entirely.
        if (playerStatusMessage.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center)
                    .padding(horizontal = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // fillMaxWidth followed by wrapContentWidth centres the text horizontally, and the
                // top padding places it 100dp below the top of the column.
                Text(
                    text = playerStatusMessage,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentWidth()
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 100.dp),
                    color = Color.White,
                    fontSize = 24.sp
                )
            }
        }

        // Visibility follows the view model's showChannelInfo flow. The bar sits at the bottom,
        // padded by the dimens spacing.
        AnimatedVisibility(
            visible = showChannelInfo,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(horizontal = dimens.spacingLarge, vertical = dimens.spacingSmall),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(8.dp))
                    .padding(dimens.spacingMedium),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(dimens.spacingMedium),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The logo and the name are each left out when their value is null, so the bar
                    // can show either one alone.
                    channelLogoUrl?.let { logo ->
                        AsyncImage(
                            model = logo,
                            contentDescription = "Channel Logo",
                            modifier = Modifier
                                .size(dimens.iconSizeExtraLarge)
                                .clip(RoundedCornerShape(4.dp)),
                            contentScale = ContentScale.Fit
                        )
                    }
                    channelName?.let { name ->
                        Text(
                            text = name,
                            color = Color.White,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
                // The whole resolution group is omitted when the resolution is null.
                channelResolution?.let { resolution ->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(dimens.spacingSmall),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Quality badge derived from the resolution text
                        val qualityBadge = when {
                            // These are substring checks tried in order, and the first match wins.
                            // For example, "1920x1080" gives "FHD", "2560x1440" gives "2K", and a
                            // text such as "720p" matches none and gets no badge.
                            resolution.contains("3840x2160") || resolution.contains("4K") -> "4K"
                            resolution.contains("2560x1440") || resolution.contains("2K") -> "2K"
                            resolution.contains("1920x1080") -> "FHD"
                            resolution.contains("1280x720") -> "HD"
                            else -> null
                        }
                        // Without a badge, only the plain resolution text below is shown.
                        if (qualityBadge != null) {
                            // Each badge label maps to its own background colour.
                            val badgeColor = when (qualityBadge) {
                                "4K" -> Color(0xFFE50914)
                                "2K" -> Color(0xFFFDD835)
                                "FHD" -> Color(0xFF4CAF50)
                                "HD" -> Color(0xFF2196F3)
                                else -> Color(0xFAB0A5A5)
                            }
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(badgeColor)
                                    .padding(horizontal = 6.dp, vertical = 2.dp)
                            ) {
                                Text(
                                    text = qualityBadge,
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                        // The raw resolution text is always shown after the badge, at reduced
                        // opacity.
                        Text(
                            text = resolution,
                            color = Color.White.copy(alpha = 0.7f),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
        }

        // The menu is composed only while the state is VISIBLE and until its fade-out ends, so its
        // focus requester exists only during that time.
        androidx.compose.animation.AnimatedVisibility(
            visible = currentMenuState == PlayerMenuState.VISIBLE,
            enter = androidx.compose.animation.fadeIn(),
            exit = androidx.compose.animation.fadeOut()
        ) {
            // Selecting a channel first tells the view model which item was chosen, then hides the
            // menu. On TV, hiding sends focus back to the main Box through the effect above. The
            // grouped items are collected inside this block, so they are observed only while the
            // menu is shown.
            PlayerMenuContent(
                modifier = if (isTelevision) {
                    Modifier.fillMaxSize().focusRequester(menuFocusRequester)
                } else {
                    Modifier.fillMaxSize()
                },
                dimens = dimens,
                currentMenuState = currentMenuState,
                groupedStreamItems = viewModel.groupedStreamItems.collectAsState().value,
                onChannelSelected = { item: StreamItem ->
                    viewModel.onChannelSelectedFromMenu(item)
                    viewModel.onMenuStateChanged(PlayerMenuState.HIDDEN)
                },
                onMenuStateChanged = { newState -> viewModel.onMenuStateChanged(newState) },
                onFavoriteToggle = { item: StreamItem -> viewModel.toggleFavoriteStatus(item) },
                currentlyPlayingContentUrl = currentPlayingUrl,
                selectedCategoryIndex = selectedCategoryIndex,
                selectedChannelIndex = selectedChannelIndex,
                isCategoryColumnFocused = isCategoryColumnFocused,
                onCategoryIndexChanged = { index -> viewModel.onCategoryIndexChanged(index) },
                onChannelIndexChanged = { index -> viewModel.onChannelIndexChanged(index) },
                onCategoryColumnFocusChanged = { focused -> viewModel.onCategoryColumnFocusChanged(focused) },
                isTelevision = isTelevision
            )
        }
    }
}
