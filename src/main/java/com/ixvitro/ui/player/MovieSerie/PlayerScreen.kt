/*
 * Renders a full-screen video player in Compose for both touch and TV remote input, playing a
 * stream through the player held by PlayerViewModel. One menu state decides which overlay is
 * drawn: hidden, the controls, the track band, or one of three track popups. An integer
 * active-control index tracks the highlighted item and drives TV focus through a set of focus
 * requesters. On touch devices a tap toggles the controls, while on TV a preview key handler on
 * the root box changes the index and the state, and effects move focus to match. Leaving with back
 * saves the playback position to the movie or series view model before the screen is popped.
 */
package com.ixvitro.ui.player.MovieSerie

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.FastRewind
import androidx.compose.material.icons.filled.HighQuality
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.navigation.NavHostController
import com.ixvitro.ui.movies.detail.MovieDetailViewModel
import com.ixvitro.ui.player.PlayerViewModel
import com.ixvitro.ui.series.SeriesViewModel
import com.ixvitro.ui.theme.Dimens
import com.ixvitro.ui.theme.DimensInstance
import com.ixvitro.util.Constants
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Formatter
import java.util.Locale

/**
 * Values for activeControlIndex. Indices 0 to 3 belong to the controls panel: the slider above a
 * row of rewind, play/pause and fast-forward. Index 4 is the settings button below that row, and 5
 * to 7 are the audio, subtitle and video icons of the track band, from left to right. The D-pad
 * transitions in PlayerScreen hard-code these neighbours.
 */
private const val INDEX_PLAY_PAUSE = 0
private const val INDEX_REWIND = 1
private const val INDEX_FAST_FORWARD = 2
private const val INDEX_SLIDER = 3
private const val INDEX_TRACK_SELECTION_TRIGGER = 4
private const val INDEX_AUDIO_TRACK_ICON = 5
private const val INDEX_SUBTITLE_TRACK_ICON = 6
private const val INDEX_VIDEO_TRACK_ICON = 7

/**
 * Needs a previous back-stack entry, because the movie and series view models default to the
 * instances scoped to that entry. The movie or series loaded by the earlier screen is read here,
 * and playback positions are written back to it. startPosition is passed unchanged to playStream.
 * isTelevision switches between tap handling and the remote-control key and focus handling.
 */
@Composable
fun PlayerScreen(
    navController: NavHostController,
    videoUrl: String,
    categoryType: String,
    startPosition: Long,
    movieId: String?,
    isTelevision: Boolean,
    movieDetailViewModel: MovieDetailViewModel = hiltViewModel(navController.previousBackStackEntry!!),
    seriesViewModel: SeriesViewModel = hiltViewModel(navController.previousBackStackEntry!!),
    playerViewModel: PlayerViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // Every control below calls this player directly for play, pause and seek, rather than going
    // through view-model methods.
    val exoPlayer = playerViewModel.exoPlayer
    val currentPlaybackPosition by playerViewModel.currentPlaybackPosition.collectAsState()
    val totalDuration by playerViewModel.totalDuration.collectAsState()
    val bufferedPercentage by playerViewModel.bufferedPercentage.collectAsState()
    val playbackState by playerViewModel.playbackState.collectAsState()
    val playWhenReady by playerViewModel.playWhenReady.collectAsState()
    // Starts hidden. Every overlay and the back and key handlers branch on this value.
    var currentMenuState by remember { mutableStateOf(PlayerMenuState.HIDDEN) }
    val playerStatusMessage by playerViewModel.playerStatusMessage.collectAsState()
    val availableAudioTracks by playerViewModel.availableAudioTracks.collectAsState()
    val availableSubtitleTracks by playerViewModel.availableSubtitleTracks.collectAsState()
    val availableVideoTracks by playerViewModel.availableVideoTracks.collectAsState()
    val movie by movieDetailViewModel.movieDetail.collectAsState()
    val selectedSeries by seriesViewModel.selectedSeriesForDetail.collectAsState()
    val playPauseButtonFocusRequester = remember { FocusRequester() }
    val rewindFocusRequester = remember { FocusRequester() }
    val forwardFocusRequester = remember { FocusRequester() }
    val trackSelectionTriggerFocusRequester = remember { FocusRequester() }
    val audioTrackIconFocusRequester = remember { FocusRequester() }
    val subtitleTrackIconFocusRequester = remember { FocusRequester() }
    val videoTrackIconFocusRequester = remember { FocusRequester() }
    val trackPopupFocusRequester = remember { FocusRequester() }
    val mainScreenFocusRequester = remember { FocusRequester() }
    val dimens = Dimens.current
    // Starts at play/pause (0). On TV it chooses which control is bordered and, through the focus
    // effect at the end of the screen, which control receives focus.
    var activeControlIndex by remember { mutableStateOf(0) }
    // Mirrors the player's playing flag so the play/pause icon recomposes when it changes.
    var isPlayerPlaying by remember { mutableStateOf(exoPlayer.isPlaying) }
    // Keyed on the player, so if a different instance is supplied, the old listener is removed
    // before a new one is added.
    DisposableEffect(exoPlayer) {
        val playingListener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                isPlayerPlaying = isPlaying
            }
        }
        exoPlayer.addListener(playingListener)
        onDispose { exoPlayer.removeListener(playingListener) }
    }
    // Recomputed only when one of its keys changes. Series content yields an empty title, and any
    // category other than movie or series gets a generic fallback label.
    val title = remember(categoryType, movieId, movie, selectedSeries) {
        when (categoryType) {
            "movie" -> movie?.name ?: "Bilinmeyen Film"
            "series" -> ""
            else -> "Bilinmeyen İçerik"
        }
    }
    // Joins the base URL and the relative path with exactly one slash. A base "a/" and a path "/b"
    // both lose their extra slash and give "a/b".
    val fullStreamUrl = remember(videoUrl) {
        "${Constants.API_BASE_URL.removeSuffix("/")}/${videoUrl.removePrefix("/")}"
    }

    // Controls hide themselves after four seconds without interaction
    LaunchedEffect(currentMenuState) {
        // Keyed on the menu state alone, so any change of state cancels a pending countdown and
        // starts a new one. Moving between controls only changes the active index, so it does not
        // restart the countdown.
        if (currentMenuState == PlayerMenuState.CONTROLS_VISIBLE) {
            delay(4000)
            // The state is checked again after the wait, so only a controls state that is still
            // showing gets hidden.
            if (currentMenuState == PlayerMenuState.CONTROLS_VISIBLE) currentMenuState = PlayerMenuState.HIDDEN
        }
    }

    // Starts playback again whenever the lifecycle owner, URL or start position changes. The
    // foreground flag is set before playStream is called, so the view model already sees the app
    // as in the foreground when the stream starts.
    DisposableEffect(lifecycleOwner, fullStreamUrl, startPosition) {
        playerViewModel.isAppInForeground.value = true
        playerViewModel.playStream(fullStreamUrl, true, startPosition)
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    playerViewModel.isAppInForeground.value = false
                    // Pausing on ON_PAUSE stops playback while the app is in the background.
                    // ON_RESUME only sets the flag back and does not call play.
                    exoPlayer.pause()
                }
                Lifecycle.Event.ON_RESUME -> playerViewModel.isAppInForeground.value = true
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Dispose removes only the observer. The player is not stopped or released here.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Back closes one menu level at a time: a popup returns to the track band, the band returns to
    // the controls, and the controls hide. Only when everything is already hidden does it save
    // progress and leave. The early returns keep popBackStack from running in the other cases.
    BackHandler {
        when (currentMenuState) {
            PlayerMenuState.AUDIO_TRACK_POPUP_VISIBLE, PlayerMenuState.SUBTITLE_TRACK_POPUP_VISIBLE, PlayerMenuState.VIDEO_TRACK_POPUP_VISIBLE -> {
                currentMenuState = PlayerMenuState.TRACK_SELECTION_VISIBLE
                if (isTelevision) scope.launch { audioTrackIconFocusRequester.requestFocus() }
                return@BackHandler
            }
            PlayerMenuState.TRACK_SELECTION_VISIBLE -> {
                currentMenuState = PlayerMenuState.CONTROLS_VISIBLE
                if (isTelevision) scope.launch { playPauseButtonFocusRequester.requestFocus() }
                return@BackHandler
            }
            PlayerMenuState.CONTROLS_VISIBLE -> {
                currentMenuState = PlayerMenuState.HIDDEN
                return@BackHandler
            }
            PlayerMenuState.HIDDEN -> {
                // Positions are saved in whole seconds, so 125,400 ms becomes 125. A duration that
                // is not positive, meaning the length is not yet known, is stored as 0.
                val position = exoPlayer.currentPosition / 1000
                val duration = if (exoPlayer.duration > 0) exoPlayer.duration / 1000 else 0
                // No position is written at zero or after playback has ended. Category types other
                // than movie and series save nothing.
                if (position > 0 && playbackState != Player.STATE_ENDED) {
                    if (movieId != null) {
                        if (categoryType == "movie") movieDetailViewModel.updateLastPlayedPosition(position, duration)
                        else if (categoryType == "series") seriesViewModel.updateEpisodePlaybackPosition(movieId, position, duration)
                    }
                }
            }
        }
        navController.popBackStack()
    }

    // On TV the root box takes focus at start, so remote keys reach its preview handler even
    // before any control is shown.
    LaunchedEffect(Unit) {
        if (isTelevision) mainScreenFocusRequester.requestFocus()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .then(
                if (!isTelevision) {
                    // On touch devices a tap anywhere shows the controls when everything is
                    // hidden. From the controls, or from any track menu, a tap hides everything.
                    Modifier.pointerInput(Unit) {
                        detectTapGestures(onTap = {
                            currentMenuState = if (currentMenuState == PlayerMenuState.HIDDEN) PlayerMenuState.CONTROLS_VISIBLE else PlayerMenuState.HIDDEN
                        })
                    }
                } else Modifier
            )
            .then(
                if (isTelevision) {
                    // On TV the root box intercepts keys in the preview pass, which runs from this
                    // ancestor down to the focused control, so it decides before any child handler
                    // does. Returning false passes the event on to the children, then the back
                    // dispatcher or the system.
                    Modifier
                        .focusRequester(mainScreenFocusRequester)
                        .focusable()
                        .onPreviewKeyEvent { keyEvent ->
                            if (keyEvent.type != KeyEventType.KeyDown) return@onPreviewKeyEvent false
                            // With any menu open, Back closes all of it at once and is consumed.
                            // With nothing open it returns false, so the BackHandler saves
                            // progress and leaves the screen.
                            if (keyEvent.key == Key.Back) {
                                if (currentMenuState == PlayerMenuState.HIDDEN) return@onPreviewKeyEvent false
                                currentMenuState = PlayerMenuState.HIDDEN
                                return@onPreviewKeyEvent true
                            }
                            when (currentMenuState) {
                                // In a popup, Left and Right switch to the neighbouring popup in
                                // the cycle audio, subtitle, video, wrapping at both ends. Up,
                                // Down and select return false, so the popup's own handler moves
                                // through and picks the tracks.
                                PlayerMenuState.AUDIO_TRACK_POPUP_VISIBLE, PlayerMenuState.SUBTITLE_TRACK_POPUP_VISIBLE, PlayerMenuState.VIDEO_TRACK_POPUP_VISIBLE -> {
                                    when (keyEvent.key) {
                                        Key.DirectionLeft -> {
                                            currentMenuState = when (currentMenuState) {
                                                PlayerMenuState.AUDIO_TRACK_POPUP_VISIBLE -> PlayerMenuState.VIDEO_TRACK_POPUP_VISIBLE
                                                PlayerMenuState.SUBTITLE_TRACK_POPUP_VISIBLE -> PlayerMenuState.AUDIO_TRACK_POPUP_VISIBLE
                                                PlayerMenuState.VIDEO_TRACK_POPUP_VISIBLE -> PlayerMenuState.SUBTITLE_TRACK_POPUP_VISIBLE
                                                else -> currentMenuState
                                            }
                                            // The index follows the new popup, so closing it
                                            // highlights the matching band icon. For example, Left
                                            // from the audio popup opens the video popup and sets
                                            // index 7.
                                            activeControlIndex = when (currentMenuState) {
                                                PlayerMenuState.AUDIO_TRACK_POPUP_VISIBLE -> INDEX_AUDIO_TRACK_ICON
                                                PlayerMenuState.SUBTITLE_TRACK_POPUP_VISIBLE -> INDEX_SUBTITLE_TRACK_ICON
                                                PlayerMenuState.VIDEO_TRACK_POPUP_VISIBLE -> INDEX_VIDEO_TRACK_ICON
                                                else -> activeControlIndex
                                            }
                                            // Requests focus through the shared popup requester,
                                            // so the popup shown for the new state receives key
                                            // events.
                                            scope.launch { trackPopupFocusRequester.requestFocus() }
                                        }
                                        Key.DirectionRight -> {
                                            currentMenuState = when (currentMenuState) {
                                                PlayerMenuState.AUDIO_TRACK_POPUP_VISIBLE -> PlayerMenuState.SUBTITLE_TRACK_POPUP_VISIBLE
                                                PlayerMenuState.SUBTITLE_TRACK_POPUP_VISIBLE -> PlayerMenuState.VIDEO_TRACK_POPUP_VISIBLE
                                                PlayerMenuState.VIDEO_TRACK_POPUP_VISIBLE -> PlayerMenuState.AUDIO_TRACK_POPUP_VISIBLE
                                                else -> currentMenuState
                                            }
                                            activeControlIndex = when (currentMenuState) {
                                                PlayerMenuState.AUDIO_TRACK_POPUP_VISIBLE -> INDEX_AUDIO_TRACK_ICON
                                                PlayerMenuState.SUBTITLE_TRACK_POPUP_VISIBLE -> INDEX_SUBTITLE_TRACK_ICON
                                                PlayerMenuState.VIDEO_TRACK_POPUP_VISIBLE -> INDEX_VIDEO_TRACK_ICON
                                                else -> activeControlIndex
                                            }
                                            scope.launch { trackPopupFocusRequester.requestFocus() }
                                        }
                                        else -> return@onPreviewKeyEvent false
                                    }
                                }
                                PlayerMenuState.HIDDEN -> {
                                    when (keyEvent.key) {
                                        // From the hidden state only select opens the controls.
                                        // Every other key, media keys included, is passed on
                                        // unhandled.
                                        Key.DirectionCenter, Key.Enter -> currentMenuState = PlayerMenuState.CONTROLS_VISIBLE
                                        else -> return@onPreviewKeyEvent false
                                    }
                                }
                                else -> {
                                    // The controls and the track band share this branch, and the
                                    // menu state decides which row the arrows move along.
                                    when (keyEvent.key) {
                                        // Left and right move within a row and stop at its ends:
                                        // fast-forward(2) to play/pause(0) to rewind(1), and
                                        // video(7) to subtitle(6) to audio(5). On the slider or
                                        // the settings button they leave the index unchanged. The
                                        // change runs in a launched coroutine, and the focus
                                        // effect then moves focus to match.
                                        Key.DirectionLeft -> scope.launch {
                                            activeControlIndex = if (currentMenuState == PlayerMenuState.TRACK_SELECTION_VISIBLE) {
                                                when (activeControlIndex) {
                                                    INDEX_SUBTITLE_TRACK_ICON -> INDEX_AUDIO_TRACK_ICON
                                                    INDEX_VIDEO_TRACK_ICON -> INDEX_SUBTITLE_TRACK_ICON
                                                    else -> activeControlIndex
                                                }
                                            } else {
                                                when (activeControlIndex) {
                                                    INDEX_PLAY_PAUSE -> INDEX_REWIND
                                                    INDEX_FAST_FORWARD -> INDEX_PLAY_PAUSE
                                                    else -> activeControlIndex
                                                }
                                            }
                                        }
                                        Key.DirectionRight -> scope.launch {
                                            activeControlIndex = if (currentMenuState == PlayerMenuState.TRACK_SELECTION_VISIBLE) {
                                                when (activeControlIndex) {
                                                    INDEX_AUDIO_TRACK_ICON -> INDEX_SUBTITLE_TRACK_ICON
                                                    INDEX_SUBTITLE_TRACK_ICON -> INDEX_VIDEO_TRACK_ICON
                                                    else -> activeControlIndex
                                                }
                                            } else {
                                                when (activeControlIndex) {
                                                    INDEX_REWIND -> INDEX_PLAY_PAUSE
                                                    INDEX_PLAY_PAUSE -> INDEX_FAST_FORWARD
                                                    else -> activeControlIndex
                                                }
                                            }
                                        }
                                        // Up from the track band returns to the controls with the
                                        // settings button active. Within the controls it moves
                                        // from settings to play/pause, and from any of the three
                                        // buttons to the slider.
                                        Key.DirectionUp -> scope.launch {
                                            if (currentMenuState == PlayerMenuState.TRACK_SELECTION_VISIBLE) {
                                                currentMenuState = PlayerMenuState.CONTROLS_VISIBLE
                                                activeControlIndex = INDEX_TRACK_SELECTION_TRIGGER
                                            } else {
                                                activeControlIndex = when (activeControlIndex) {
                                                    INDEX_TRACK_SELECTION_TRIGGER -> INDEX_PLAY_PAUSE
                                                    INDEX_PLAY_PAUSE, INDEX_REWIND, INDEX_FAST_FORWARD -> INDEX_SLIDER
                                                    else -> activeControlIndex
                                                }
                                            }
                                        }
                                        // Down acts only in the controls: from the slider to
                                        // play/pause, and from any button of the row to settings.
                                        // In the track band it does nothing.
                                        Key.DirectionDown -> scope.launch {
                                            if (currentMenuState == PlayerMenuState.CONTROLS_VISIBLE) {
                                                activeControlIndex = when (activeControlIndex) {
                                                    INDEX_SLIDER -> INDEX_PLAY_PAUSE
                                                    INDEX_PLAY_PAUSE, INDEX_REWIND, INDEX_FAST_FORWARD -> INDEX_TRACK_SELECTION_TRIGGER
                                                    else -> activeControlIndex
                                                }
                                            }
                                        }
                                        // Select acts on the active control. Rewind and
                                        // fast-forward jump 10 s, for example from 65,000 ms to
                                        // 55,000 ms. The settings button opens the track band with
                                        // the audio icon active. On the slider, select does
                                        // nothing.
                                        Key.DirectionCenter, Key.Enter -> {
                                            when (activeControlIndex) {
                                                INDEX_PLAY_PAUSE -> if (exoPlayer.isPlaying) exoPlayer.pause() else exoPlayer.play()
                                                INDEX_REWIND -> exoPlayer.seekTo(exoPlayer.currentPosition - 10000L)
                                                INDEX_FAST_FORWARD -> exoPlayer.seekTo(exoPlayer.currentPosition + 10000L)
                                                INDEX_TRACK_SELECTION_TRIGGER -> {
                                                    currentMenuState = PlayerMenuState.TRACK_SELECTION_VISIBLE
                                                    activeControlIndex = INDEX_AUDIO_TRACK_ICON
                                                }
                                                INDEX_AUDIO_TRACK_ICON -> currentMenuState = PlayerMenuState.AUDIO_TRACK_POPUP_VISIBLE
                                                INDEX_SUBTITLE_TRACK_ICON -> currentMenuState = PlayerMenuState.SUBTITLE_TRACK_POPUP_VISIBLE
                                                INDEX_VIDEO_TRACK_ICON -> currentMenuState = PlayerMenuState.VIDEO_TRACK_POPUP_VISIBLE
                                                else -> {}
                                            }
                                            return@onPreviewKeyEvent true
                                        }
                                        // Hardware media keys act whatever control is active, and
                                        // they bring up the controls. seekBack and seekForward use
                                        // the player's own seek increments, unlike the fixed 10 s
                                        // of the on-screen buttons.
                                        Key.MediaPlayPause, Key.MediaPlay, Key.MediaPause -> {
                                            if (exoPlayer.isPlaying) exoPlayer.pause() else exoPlayer.play()
                                            currentMenuState = PlayerMenuState.CONTROLS_VISIBLE
                                        }
                                        Key.MediaRewind -> {
                                            exoPlayer.seekBack()
                                            currentMenuState = PlayerMenuState.CONTROLS_VISIBLE
                                        }
                                        Key.MediaFastForward -> {
                                            exoPlayer.seekForward()
                                            currentMenuState = PlayerMenuState.CONTROLS_VISIBLE
                                        }
                                        Key.Back -> return@onPreviewKeyEvent false
                                        else -> return@onPreviewKeyEvent false
                                    }
                                }
                            }
                            // Reaching this point means the key was handled, so it is consumed.
                            true
                        }
                } else Modifier
            )
    ) {
        // PlayerView only draws the video. Its built-in controller is off and it can neither take
        // focus nor pass it to its children, so remote focus stays in the Compose controls. update
        // rebinds the player on recomposition.
        AndroidView(factory = { ctx -> PlayerView(ctx).apply { player = exoPlayer; useController = false; isFocusable = false; isFocusableInTouchMode = false; descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS; layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) } }, modifier = Modifier.fillMaxSize(), update = { it.player = exoPlayer })

        // A non-empty status message from the view model is drawn centred over the video, whatever
        // the menu state.
        if (playerStatusMessage.isNotEmpty()) {
            Column(
                modifier = Modifier.fillMaxSize().align(Alignment.Center).padding(horizontal = dimens.spacingLarge),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = playerStatusMessage,
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().align(Alignment.CenterHorizontally).padding(top = dimens.playerStatusMessageTopPadding),
                    color = Color.White,
                    fontSize = dimens.headlineSmallSize
                )
            }
        }

        // The panel shows only in CONTROLS_VISIBLE, so opening the track band hides it.
        val isControlsVisible = currentMenuState == PlayerMenuState.CONTROLS_VISIBLE
        AnimatedVisibility(
            visible = isControlsVisible,
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = dimens.spacingMedium),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Runs each time the panel enters composition, so play/pause gets focus on TV whenever
            // the controls appear.
            LaunchedEffect(isControlsVisible, isTelevision) {
                if (isTelevision && isControlsVisible) playPauseButtonFocusRequester.requestFocus()
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Black.copy(alpha = 0.4f), MaterialTheme.shapes.small)
                    .padding(horizontal = dimens.spacingLarge, vertical = dimens.spacingMedium),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    // The fraction of playback elapsed: 30,000 of 120,000 ms gives 0.25. A zero
                    // duration, meaning it is not yet known, gives 0 instead of a division by
                    // zero.
                    val progress = if (totalDuration > 0) currentPlaybackPosition.toFloat() / totalDuration else 0f
                    val sliderColors = SliderDefaults.colors(
                        thumbColor = MaterialTheme.colorScheme.primary,
                        activeTrackColor = MaterialTheme.colorScheme.primary,
                        inactiveTrackColor = Color.White.copy(alpha = 0.3f)
                    )
                    // Dragging seeks at once, so moving to 0.5 of 120,000 ms seeks to 60,000 ms.
                    // On TV the slider holds the play/pause requester only while it is the active
                    // control, and that requester is what the focus effect requests for the slider
                    // index.
                    Slider(
                        value = progress,
                        onValueChange = { newValue -> exoPlayer.seekTo((newValue * totalDuration).toLong()) },
                        modifier = if (isTelevision) {
                            Modifier
                                .fillMaxWidth()
                                .focusRequester(if (activeControlIndex == INDEX_SLIDER) playPauseButtonFocusRequester else FocusRequester())
                                .onFocusChanged { if (it.isFocused) activeControlIndex = INDEX_SLIDER }
                                .focusable()
                        } else Modifier.fillMaxWidth(),
                        onValueChangeFinished = { exoPlayer.seekTo(exoPlayer.currentPosition) },
                        colors = sliderColors
                    )
                    // The buffered amount is drawn as a thin bar over the slider's track, and only
                    // once something has been buffered.
                    if (bufferedPercentage > 0f) {
                        LinearProgressIndicator(
                            progress = bufferedPercentage,
                            modifier = Modifier.fillMaxWidth().height(dimens.borderStrokeWidth).align(Alignment.CenterStart),
                            color = Color.Gray.copy(alpha = 0.5f),
                            trackColor = Color.Transparent
                        )
                    }
                }
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // Elapsed and total time, such as "01:05 / 01:02:05". Hours appear only for
                    // values of an hour or more.
                    Text(text = "${formatDuration(currentPlaybackPosition)} / ${formatDuration(totalDuration)}", color = Color.White, style = MaterialTheme.typography.bodySmall)
                }
                Spacer(modifier = Modifier.height(dimens.spacingMedium))
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                    // On TV each button draws a white border while its index is active. Through
                    // onFocusChanged it also sets the index whenever focus lands on it by any
                    // route, which keeps the index and focus in step. Rewind and fast-forward seek
                    // 10 s back or forward from the current position.
                    IconButton(
                        onClick = { exoPlayer.seekTo(exoPlayer.currentPosition - 10000L) },
                        modifier = if (isTelevision) {
                            Modifier
                                .size(dimens.playerControlIconSizeNormal)
                                .focusRequester(rewindFocusRequester)
                                .border(
                                    if (activeControlIndex == INDEX_REWIND) dimens.playerActiveBorderWidth else 0.dp,
                                    if (activeControlIndex == INDEX_REWIND) Color.White else Color.Transparent,
                                    MaterialTheme.shapes.small
                                )
                                .onFocusChanged { if (it.isFocused) activeControlIndex = INDEX_REWIND }
                                .focusable()
                        } else Modifier.size(dimens.playerControlIconSizeNormal)
                    ) {
                        Icon(imageVector = Icons.Filled.FastRewind, contentDescription = null, tint = Color.White)
                    }
                    Spacer(modifier = Modifier.width(dimens.spacingExtraLarge))
                    // The icon reads isPlayerPlaying, which the listener above keeps current,
                    // rather than playWhenReady.
                    IconButton(
                        onClick = { if (exoPlayer.isPlaying) exoPlayer.pause() else exoPlayer.play() },
                        modifier = if (isTelevision) {
                            Modifier
                                .size(dimens.playerPlayPauseIconSize * 0.6f)
                                .focusRequester(playPauseButtonFocusRequester)
                                .border(
                                    if (activeControlIndex == INDEX_PLAY_PAUSE) dimens.playerActiveBorderWidth else 0.dp,
                                    if (activeControlIndex == INDEX_PLAY_PAUSE) Color.White else Color.Transparent,
                                    MaterialTheme.shapes.small
                                )
                                .onFocusChanged { if (it.isFocused) activeControlIndex = INDEX_PLAY_PAUSE }
                                .focusable()
                        } else Modifier.size(dimens.playerPlayPauseIconSize * 0.6f)
                    ) {
                        Icon(imageVector = if (isPlayerPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow, contentDescription = null, tint = Color.White)
                    }
                    Spacer(modifier = Modifier.width(dimens.spacingExtraLarge))
                    IconButton(
                        onClick = { exoPlayer.seekTo(exoPlayer.currentPosition + 10000L) },
                        modifier = if (isTelevision) {
                            Modifier
                                .size(dimens.playerControlIconSizeNormal)
                                .focusRequester(forwardFocusRequester)
                                .border(
                                    if (activeControlIndex == INDEX_FAST_FORWARD) dimens.playerActiveBorderWidth else 0.dp,
                                    if (activeControlIndex == INDEX_FAST_FORWARD) Color.White else Color.Transparent,
                                    MaterialTheme.shapes.small
                                )
                                .onFocusChanged { if (it.isFocused) activeControlIndex = INDEX_FAST_FORWARD }
                                .focusable()
                        } else Modifier.size(dimens.playerControlIconSizeNormal)
                    ) {
                        Icon(imageVector = Icons.Filled.FastForward, contentDescription = null, tint = Color.White)
                    }
                }
                Spacer(modifier = Modifier.height(dimens.spacingMedium))
                // Opening the band always starts at the audio icon, both on tap and on TV select.
                val onTrackSelectionTriggerClick = {
                    currentMenuState = PlayerMenuState.TRACK_SELECTION_VISIBLE
                    activeControlIndex = INDEX_AUDIO_TRACK_ICON
                }
                IconButton(
                    onClick = onTrackSelectionTriggerClick,
                    modifier = if (isTelevision) {
                        Modifier
                            .size(dimens.iconSizeLarge)
                            .focusRequester(trackSelectionTriggerFocusRequester)
                            .border(
                                if (activeControlIndex == INDEX_TRACK_SELECTION_TRIGGER) dimens.playerActiveBorderWidth else 0.dp,
                                if (activeControlIndex == INDEX_TRACK_SELECTION_TRIGGER) Color.White else Color.Transparent,
                                MaterialTheme.shapes.small
                            )
                            .onFocusChanged { if (it.isFocused) activeControlIndex = INDEX_TRACK_SELECTION_TRIGGER }
                            .focusable()
                    } else Modifier.size(dimens.iconSizeLarge)
                ) {
                    Icon(imageVector = Icons.Filled.Settings, contentDescription = null, tint = Color.White)
                }
            }
        }

        // The band stays visible beneath any open popup, so its icons keep showing the current
        // choices while a popup is drawn above them.
        val isTrackBandVisible = currentMenuState == PlayerMenuState.TRACK_SELECTION_VISIBLE ||
            currentMenuState == PlayerMenuState.AUDIO_TRACK_POPUP_VISIBLE ||
            currentMenuState == PlayerMenuState.SUBTITLE_TRACK_POPUP_VISIBLE ||
            currentMenuState == PlayerMenuState.VIDEO_TRACK_POPUP_VISIBLE
        AnimatedVisibility(
            visible = isTrackBandVisible,
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 0.dp),
            enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { it }) + fadeOut()
        ) {
            val isTrackSelectionVisible = currentMenuState == PlayerMenuState.TRACK_SELECTION_VISIBLE
            val isAnyPopupVisible = currentMenuState == PlayerMenuState.AUDIO_TRACK_POPUP_VISIBLE ||
                currentMenuState == PlayerMenuState.SUBTITLE_TRACK_POPUP_VISIBLE ||
                currentMenuState == PlayerMenuState.VIDEO_TRACK_POPUP_VISIBLE
            // Gives the audio icon focus each time the band becomes the active menu on TV. After
            // that, the focus effect at the end of the screen follows the index.
            LaunchedEffect(isTrackSelectionVisible, isTelevision) {
                if (isTelevision && isTrackSelectionVisible) audioTrackIconFocusRequester.requestFocus()
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimens.playerTrackSelectionBandHeight)
                    .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(dimens.spacingSmall))
                    .padding(horizontal = dimens.spacingSmall),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each icon shows the label of the selected track, or a fixed fallback when no
                // track is selected. The video label is cut to its first word by getQualityLabel.
                PlayerTrackSelectionIcon(
                    icon = Icons.Filled.VolumeUp,
                    text = availableAudioTracks.firstOrNull { it.isSelected }?.label ?: "Ses",
                    onClick = { currentMenuState = PlayerMenuState.AUDIO_TRACK_POPUP_VISIBLE },
                    modifier = if (isTelevision) Modifier.focusRequester(audioTrackIconFocusRequester).onFocusChanged { if (it.isFocused) activeControlIndex = INDEX_AUDIO_TRACK_ICON } else Modifier,
                    dimens = dimens,
                    isActive = activeControlIndex == INDEX_AUDIO_TRACK_ICON,
                    iconSize = dimens.playerControlIconSizeNormal * 0.8f
                )
                PlayerTrackSelectionIcon(
                    icon = Icons.Filled.Subtitles,
                    text = availableSubtitleTracks.firstOrNull { it.isSelected }?.label ?: "Altyazı",
                    onClick = { currentMenuState = PlayerMenuState.SUBTITLE_TRACK_POPUP_VISIBLE },
                    modifier = if (isTelevision) Modifier.focusRequester(subtitleTrackIconFocusRequester).onFocusChanged { if (it.isFocused) activeControlIndex = INDEX_SUBTITLE_TRACK_ICON } else Modifier,
                    dimens = dimens,
                    isActive = activeControlIndex == INDEX_SUBTITLE_TRACK_ICON,
                    iconSize = dimens.playerControlIconSizeNormal * 0.8f
                )
                PlayerTrackSelectionIcon(
                    icon = Icons.Filled.HighQuality,
                    text = availableVideoTracks.firstOrNull { it.isSelected }?.let { getQualityLabel(it.label) } ?: "Video",
                    onClick = { currentMenuState = PlayerMenuState.VIDEO_TRACK_POPUP_VISIBLE },
                    modifier = if (isTelevision) Modifier.focusRequester(videoTrackIconFocusRequester).onFocusChanged { if (it.isFocused) activeControlIndex = INDEX_VIDEO_TRACK_ICON } else Modifier,
                    dimens = dimens,
                    isActive = activeControlIndex == INDEX_VIDEO_TRACK_ICON,
                    iconSize = dimens.playerControlIconSizeNormal * 0.8f
                )
            }
        }

        // Each popup is composed only in its own state. Choosing a track or dismissing returns to
        // the band with the matching icon active, so the focus effect puts focus back on that
        // icon.
        if (currentMenuState == PlayerMenuState.AUDIO_TRACK_POPUP_VISIBLE) {
            TrackSelectionPopup(
                tracks = availableAudioTracks,
                onTrackSelected = { playerTrack ->
                    playerViewModel.selectTrack(PlayerViewModel.TrackType.AUDIO, playerTrack)
                    currentMenuState = PlayerMenuState.TRACK_SELECTION_VISIBLE
                    activeControlIndex = INDEX_AUDIO_TRACK_ICON
                },
                onDismiss = {
                    currentMenuState = PlayerMenuState.TRACK_SELECTION_VISIBLE
                    activeControlIndex = INDEX_AUDIO_TRACK_ICON
                },
                dimens = dimens,
                isTelevision = isTelevision,
                focusRequester = trackPopupFocusRequester,
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = dimens.playerTrackSelectionBandHeight + dimens.spacingSmall)
            )
            // The key is the visibility flag, so focus is requested once, when the popup opens on
            // TV.
            LaunchedEffect(currentMenuState == PlayerMenuState.AUDIO_TRACK_POPUP_VISIBLE, isTelevision) {
                if (isTelevision && currentMenuState == PlayerMenuState.AUDIO_TRACK_POPUP_VISIBLE) trackPopupFocusRequester.requestFocus()
            }
        }

        if (currentMenuState == PlayerMenuState.SUBTITLE_TRACK_POPUP_VISIBLE) {
            TrackSelectionPopup(
                tracks = availableSubtitleTracks,
                onTrackSelected = { playerTrack ->
                    if (playerTrack.id == "off_subtitle") {
                        playerViewModel.disableSubtitles()
                    } else {
                        playerViewModel.selectTrack(PlayerViewModel.TrackType.SUBTITLE, playerTrack)
                    }
                    currentMenuState = PlayerMenuState.TRACK_SELECTION_VISIBLE
                    activeControlIndex = INDEX_SUBTITLE_TRACK_ICON
                },
                onDismiss = {
                    currentMenuState = PlayerMenuState.TRACK_SELECTION_VISIBLE
                    activeControlIndex = INDEX_SUBTITLE_TRACK_ICON
                },
                dimens = dimens,
                isTelevision = isTelevision,
                focusRequester = trackPopupFocusRequester,
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = dimens.playerTrackSelectionBandHeight + dimens.spacingSmall)
            )
            LaunchedEffect(currentMenuState == PlayerMenuState.SUBTITLE_TRACK_POPUP_VISIBLE, isTelevision) {
                if (isTelevision && currentMenuState == PlayerMenuState.SUBTITLE_TRACK_POPUP_VISIBLE) trackPopupFocusRequester.requestFocus()
            }
        }

        if (currentMenuState == PlayerMenuState.VIDEO_TRACK_POPUP_VISIBLE) {
            TrackSelectionPopup(
                tracks = availableVideoTracks,
                onTrackSelected = { playerTrack ->
                    playerViewModel.selectTrack(PlayerViewModel.TrackType.VIDEO, playerTrack)
                    currentMenuState = PlayerMenuState.TRACK_SELECTION_VISIBLE
                    activeControlIndex = INDEX_VIDEO_TRACK_ICON
                },
                onDismiss = {
                    currentMenuState = PlayerMenuState.TRACK_SELECTION_VISIBLE
                    activeControlIndex = INDEX_VIDEO_TRACK_ICON
                },
                dimens = dimens,
                isTelevision = isTelevision,
                focusRequester = trackPopupFocusRequester,
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = dimens.playerTrackSelectionBandHeight + dimens.spacingSmall)
            )
            LaunchedEffect(currentMenuState == PlayerMenuState.VIDEO_TRACK_POPUP_VISIBLE, isTelevision) {
                if (isTelevision && currentMenuState == PlayerMenuState.VIDEO_TRACK_POPUP_VISIBLE) trackPopupFocusRequester.requestFocus()
            }
        }

        // Moves focus to the control that matches the active index
        if (isTelevision) {
            // Moves focus after every change of menu state or active index, which makes
            // activeControlIndex the source of truth for TV focus. The slider index maps to the
            // play/pause requester. In the band, any index other than subtitle or video focuses
            // the audio icon. Popup states are left to the popups' own effects.
            LaunchedEffect(currentMenuState, activeControlIndex) {
                when (currentMenuState) {
                    PlayerMenuState.CONTROLS_VISIBLE -> when (activeControlIndex) {
                        INDEX_REWIND -> rewindFocusRequester.requestFocus()
                        INDEX_FAST_FORWARD -> forwardFocusRequester.requestFocus()
                        INDEX_TRACK_SELECTION_TRIGGER -> trackSelectionTriggerFocusRequester.requestFocus()
                        INDEX_PLAY_PAUSE, INDEX_SLIDER -> playPauseButtonFocusRequester.requestFocus()
                        else -> {}
                    }
                    PlayerMenuState.TRACK_SELECTION_VISIBLE -> when (activeControlIndex) {
                        INDEX_SUBTITLE_TRACK_ICON -> subtitleTrackIconFocusRequester.requestFocus()
                        INDEX_VIDEO_TRACK_ICON -> videoTrackIconFocusRequester.requestFocus()
                        else -> audioTrackIconFocusRequester.requestFocus()
                    }
                    else -> {}
                }
            }
        }
    }
}

/**
 * One cell of the track band. weight(1f) gives the three cells equal widths, and the whole cell is
 * clickable. When isActive is set, the cell gets a tinted background and a border in the primary
 * colour. The label is cut to one line with an ellipsis.
 */
@Composable
fun RowScope.PlayerTrackSelectionIcon(icon: ImageVector, text: String, onClick: () -> Unit, modifier: Modifier = Modifier, dimens: DimensInstance, isActive: Boolean, iconSize: Dp) {
    Column(
        modifier = modifier
            .weight(1f)
            .height(dimens.playerTrackSelectionBandHeight)
            .clickable { onClick() }
            .then(if (isActive) Modifier.background(Color.White.copy(alpha = 0.2f), RoundedCornerShape(dimens.spacingSmall)) else Modifier)
            .then(if (isActive) Modifier.border(2.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(dimens.spacingSmall)) else Modifier),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label doubles as the content description, so accessibility services read out the
        // current choice.
        Icon(imageVector = icon, contentDescription = text, modifier = Modifier.size(iconSize), tint = Color.White)
        Spacer(modifier = Modifier.height(dimens.spacingSmall))
        Text(text = text, color = Color.White, fontSize = dimens.bodyMediumSize, fontWeight = FontWeight.Medium, overflow = TextOverflow.Ellipsis, maxLines = 1)
    }
}

/**
 * Lists tracks in a scrollable column. On TV a preview handler moves a highlight with Up and Down
 * and picks with select, and on touch a tap picks a track directly. The caller decides what
 * follows a choice or a dismissal through the two callbacks.
 */
@Composable
fun TrackSelectionPopup(tracks: List<PlayerViewModel.PlayerTrack>, onTrackSelected: (PlayerViewModel.PlayerTrack) -> Unit, onDismiss: () -> Unit, dimens: DimensInstance, isTelevision: Boolean, focusRequester: FocusRequester, modifier: Modifier = Modifier) {
    val lazyListState = rememberLazyListState()
    // Starts on the selected track, or on the first track if none is selected, or at -1 for an
    // empty list. For example, [a, b(selected), c] gives 1. remember has no key, so a changed
    // track list keeps the existing index.
    var focusedIndex by remember { mutableStateOf(if (tracks.isNotEmpty()) tracks.indexOfFirst { it.isSelected }.takeIf { it >= 0 } ?: 0 else -1) }
    // Scrolls the highlighted row into view each time the index moves.
    LaunchedEffect(focusedIndex) { if (focusedIndex != -1 && tracks.isNotEmpty()) lazyListState.animateScrollToItem(focusedIndex) }
    Box(
        modifier = modifier
            .width(dimens.playerTrackSelectionPopupWidth)
            .wrapContentHeight()
            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(dimens.spacingSmall))
            .border(1.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(dimens.spacingSmall))
            .padding(dimens.spacingMedium)
            .then(
                if (isTelevision) {
                    // Up, Down, select and Back are consumed on both key-down and key-up, so they
                    // never reach other handlers. Only key-down changes anything. Other keys
                    // return false and flow on.
                    Modifier
                        .onPreviewKeyEvent { keyEvent ->
                            val isKeyDown = keyEvent.type == KeyEventType.KeyDown
                            when (keyEvent.key) {
                                Key.DirectionUp -> {
                                    // Clamped to the list: with three tracks, Down at index 2
                                    // stays at 2, and Up at 0 stays at 0.
                                    if (isKeyDown && tracks.isNotEmpty()) focusedIndex = (focusedIndex - 1).coerceAtLeast(0)
                                    true
                                }
                                Key.DirectionDown -> {
                                    if (isKeyDown && tracks.isNotEmpty()) focusedIndex = (focusedIndex + 1).coerceAtMost(tracks.lastIndex)
                                    true
                                }
                                Key.DirectionCenter, Key.Enter -> {
                                    // The guard means an empty list or an index of -1 never
                                    // indexes into tracks.
                                    if (isKeyDown && focusedIndex != -1 && tracks.isNotEmpty()) onTrackSelected(tracks[focusedIndex])
                                    true
                                }
                                Key.Back -> {
                                    if (isKeyDown) onDismiss()
                                    true
                                }
                                else -> false
                            }
                        }
                        .focusRequester(focusRequester)
                        .focusable()
                } else Modifier
            )
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            if (tracks.isEmpty()) {
                Text("Seçenek bulunamadı.", modifier = Modifier.fillMaxWidth().padding(dimens.spacingMedium), color = Color.White.copy(alpha = 0.7f), fontSize = dimens.bodyLargeSize, fontWeight = FontWeight.Medium)
            } else {
                LazyColumn(state = lazyListState) {
                    // The highlight appears only on TV. A tap also moves focusedIndex to the
                    // tapped row before reporting it.
                    itemsIndexed(tracks) { index, track ->
                        val isFocused = isTelevision && index == focusedIndex
                        Text(
                            text = track.label ?: "",
                            color = Color.White,
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(if (isFocused) Color.White.copy(alpha = 0.2f) else Color.Transparent)
                                .clickable { focusedIndex = index; onTrackSelected(track) }
                                .padding(dimens.spacingSmall)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Picks a colour pair for a "WIDTHxHEIGHT" string from the highest tier whose width or height
 * threshold is met. Tiers are checked from 3840/2160 down through 2560/1440 and 1920/1080 to
 * 1280/720. A null or blank value, or one that does not split into two parts, gives a grey pair.
 * Either side alone can raise the tier: "1280x1080" lands in the 1080 tier through its height.
 */
@Composable
fun getVideoResolutionColors(resolution: String?): Pair<Color, Color> {
    if (resolution == null || resolution.isBlank()) return Pair(Color.Gray.copy(alpha = 0.5f), Color.White)
    val parts = resolution.split('x')
    if (parts.size != 2) return Pair(Color.Gray.copy(alpha = 0.5f), Color.White)
    // A part that is not a number counts as 0. So "abcx720" is judged by its height alone and
    // lands in the 720 tier.
    val width = parts[0].toIntOrNull() ?: 0
    val height = parts[1].toIntOrNull() ?: 0
    // Only the 720 tier returns black as its second colour. The other tiers return white.
    return when { width >= 3840 || height >= 2160 -> Pair(Color(0xFF9C27B0), Color.White); width >= 2560 || height >= 1440 -> Pair(Color(0xFF4CAF50), Color.White); width >= 1920 || height >= 1080 -> Pair(Color(0xFF2196F3), Color.White); width >= 1280 || height >= 720 -> Pair(Color(0xFFFFC107), Color.Black); else -> Pair(Color(0xFFF44336), Color.White) }
}

/**
 * Formats milliseconds as MM:SS, or as HH:MM:SS from one hour up. For example, 3,725,000 ms gives
 * "01:02:05" and 65,000 ms gives "01:05". Zero or negative input gives "00:00".
 */
private fun formatDuration(ms: Long): String {
    if (ms <= 0) return "00:00"
    val totalSeconds = ms / 1000; val seconds = totalSeconds % 60; val minutes = (totalSeconds / 60) % 60; val hours = totalSeconds / 3600
    val formatter = Formatter(StringBuilder(), Locale.getDefault()); val formattedTime = formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString()
    // substring(3) drops the leading "00:" hours field.
    return if (hours == 0L) formattedTime.substring(3) else formattedTime
}

/**
 * Keeps the text before the first space, so "1080p HEVC" gives "1080p". A null label gives the
 * "Video" fallback.
 */
private fun getQualityLabel(label: String?): String = label?.split(" ")?.firstOrNull() ?: "Video"
