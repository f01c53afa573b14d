/*
 * Renders one tile of a multi-player grid: a bordered, focusable Box that shows either a status
 * overlay, the live video with channel labels, or a prompt to pick a channel. Which of these
 * appears is decided by playerStatus first, and by whether both player and streamItem are present
 * only after that. Focus changes, remote-key presses and taps are reported back through
 * onPlayerFocusChanged and showMenu, keyed by playerIndex. A DisposableEffect ties playback to the
 * host lifecycle, pausing the player on stop and resuming it on start.
 */
package com.ixvitro.ui.Multiplayer

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.ixvitro.data.model.StreamItem
import com.ixvitro.data.model.StreamStatus
import com.ixvitro.ui.theme.DSD_LightOutline
import com.ixvitro.ui.theme.Dimens

@Composable
fun PlayerBox(

    modifier: Modifier = Modifier,
    player: ExoPlayer?,
    streamItem: StreamItem?,
    playerIndex: Int,
    isActivePlayer: Boolean,
    playerStatus: StreamStatus,
    showMenu: (Int) -> Unit,
    onPlayerFocusChanged: (Int, Boolean) -> Unit,
    selfFocusRequester: FocusRequester
) {
    val dimens = Dimens.current
    // Local mirror of the Box's focus; it exists only so that onPlayerFocusChanged fires on real
    // transitions, not on every focus event.
    var isFocused by remember { mutableStateOf(false) }
    // Time of the last single tap, or 0L when no first tap is pending; since currentTimeMillis is
    // far above 300, a tap after a reset can never count as a double tap.
    var lastClickTime by remember { mutableStateOf(0L) }

    // The active tile gets the theme's primary color and a separate border width; every other tile
    // gets gray and the inactive width.
    val borderColor = if (isActivePlayer) MaterialTheme.colorScheme.primary else Color.Gray
    val borderWidth = if (isActivePlayer) dimens.playerActiveBorderWidth else dimens.playerInactiveBorderWidth

    // The State holder returned here stays the same object across recompositions, so the effect
    // below restarts only when player changes, and it reads the lifecycle owner once at that
    // start.
    val currentLifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)

    DisposableEffect(currentLifecycleOwner, player) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Stopping the host pauses this tile's player, and any later start calls play
                // whatever state the player was in before the stop.
                Lifecycle.Event.ON_STOP -> player?.pause()
                Lifecycle.Event.ON_START -> player?.play()
                else -> {}
            }
        }
        val lifecycle = currentLifecycleOwner.value.lifecycle
        lifecycle.addObserver(observer)
        // Removing the observer when the player changes or the tile leaves composition keeps a
        // stale player from being paused or played.
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(dimens.playerBoxPadding)
            .border(borderWidth, borderColor, MaterialTheme.shapes.medium)
            .onFocusChanged { focusState ->
                val hasFocus = focusState.isFocused || focusState.hasFocus
                // Example: two focus events with hasFocus true in a row send only one callback,
                // because the second one matches isFocused.
                if (isFocused != hasFocus) {
                    isFocused = hasFocus
                    onPlayerFocusChanged(playerIndex, isFocused)
                }
            }
            .focusRequester(selfFocusRequester)
            .focusable(true)
            .onKeyEvent { event ->
                if (event.type == KeyEventType.KeyDown) {
                    // Only KeyDown is handled. Center and Enter open this tile's menu and return
                    // true to consume the event; every other key, and every KeyUp, returns false
                    // so normal focus navigation still works.
                    when (event.key) {
                        Key.DirectionCenter, Key.Enter -> {
                            showMenu(playerIndex)
                            true
                        }
                        else -> false
                    }
                } else {
                    false
                }
            }
            .clickable {
                // A second click within 300 ms opens the menu, a single click focuses this player
                val now = System.currentTimeMillis()
                // Example: a tap at 1000 stores 1000; a tap at 1250 gives 250 < 300 and opens the
                // menu; a tap at 1400 instead gives 400, which only focuses the tile again.
                if (now - lastClickTime < 300) {
                    showMenu(playerIndex)
                    // Resetting to 0L means a third quick tap starts a new pair instead of opening
                    // the menu again.
                    lastClickTime = 0L
                } else {
                    selfFocusRequester.requestFocus()
                    // Reported directly because onFocusChanged stays silent when the tile already
                    // had focus.
                    onPlayerFocusChanged(playerIndex, true)
                    lastClickTime = now
                }
            }
            .background(Color.Black)
    ) {
        // Branch order sets precedence: any ERROR, RETRYING, BUFFERING or LOADING_CHANNEL status
        // hides the video even when a player exists, and the AndroidView leaves composition in
        // those cases.
        when {
            // Error overlay with a headline in the light outline color and a reddish explanation
            // line below it.
            playerStatus == StreamStatus.ERROR -> {
                Column(
                    modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.8f)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "\u0130\u00e7erik Oynat\u0131lam\u0131yor",
                        color = DSD_LightOutline,
                        modifier = Modifier.padding(dimens.spacingMedium),
                        style = MaterialTheme.typography.headlineSmall
                    )
                    Text(
                        text = "L\u00fctfen farkl\u0131 bir kanal deneyin veya internet ba\u011flant\u0131n\u0131z\u0131 kontrol edin.",
                        color = Color.Red.copy(alpha = 0.7f),
                        modifier = Modifier.padding(horizontal = dimens.spacingMedium),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            // Retrying shows a spinner with a single white line of text.
            playerStatus == StreamStatus.RETRYING -> {
                Column(
                    modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.8f)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
                    Spacer(modifier = Modifier.height(dimens.spacingMedium))
                    Text("Yeniden Ba\u011flan\u0131l\u0131yor...", color = Color.White, modifier = Modifier.padding(dimens.spacingMedium), style = MaterialTheme.typography.headlineSmall)
                }
            }
            // Both loading states share one layout; only the text differs, chosen by the check on
            // LOADING_CHANNEL.
            playerStatus == StreamStatus.BUFFERING || playerStatus == StreamStatus.LOADING_CHANNEL -> {
                Column(
                    modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.8f)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
                    Spacer(modifier = Modifier.height(dimens.spacingMedium))
                    Text(
                        text = if (playerStatus == StreamStatus.LOADING_CHANNEL) "Kanal Y\u00fckleniyor..." else "Ara Belle\u011fe Al\u0131n\u0131yor...",
                        color = Color.White,
                        modifier = Modifier.padding(dimens.spacingMedium),
                        style = MaterialTheme.typography.headlineSmall
                    )
                }
            }
            // Video is shown only when both the player and the stream item are present; a missing
            // one falls through to the channel prompt.
            player != null && streamItem != null -> {
                // factory runs once per created view, while update runs on recomposition, so a new
                // player and a change of active tile reach the existing PlayerView.
                AndroidView(
                    modifier = Modifier.Companion.fillMaxSize(),
                    factory = { ctx: Context ->
                        PlayerView(ctx).apply {
                            this.player = player
                            // Built-in controls are hidden, so the tile's own key and click
                            // handlers get the input.
                            this.useController = false
                        }
                    },
                    update = { playerView ->
                        playerView.player = player
                        playerView.keepScreenOn = isActivePlayer
                    }
                )
                // Channel name in the bottom-start corner, with a fixed fallback text when name is
                // null.
                Text(
                    text = streamItem.name ?: "Bilinmeyen Kanal",
                    color = Color.White,
                    fontSize = dimens.playerChannelNameSize,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .background(Color.Black.copy(alpha = 0.5f))
                        .padding(horizontal = dimens.spacingSmall, vertical = dimens.spacingExtraSmall)
                )
                // Group title in the bottom-end corner, with its own fallback text when groupTitle
                // is null.
                Text(
                    text = streamItem.groupTitle ?: "Kategori Yok",
                    color = Color.LightGray,
                    fontSize = dimens.playerCategoryNameSize,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .background(Color.Black.copy(alpha = 0.5f))
                        .padding(horizontal = dimens.spacingSmall, vertical = dimens.spacingExtraSmall)
                )
            }
            else -> {
                // Reached when neither player nor streamItem can be shown with a non-loading,
                // non-error status; this inner clickable takes the tap, so a single tap opens the
                // menu here without the outer double-tap timing.
                Column(
                    modifier = Modifier.fillMaxSize().clickable { showMenu(playerIndex) },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Add icon sized from dimens, with a spacer and a prompt line below it.
                    Icon(
                        Icons.Default.Add,
                        contentDescription = "Add Player",
                        modifier = Modifier.size(dimens.playerAddIconSize),
                        tint = Color.White
                    )
                    Spacer(modifier = Modifier.height(dimens.spacingMedium))
                    Text(
                        text = "Kanal Se\u00e7",
                        color = Color.Green,
                        modifier = Modifier.background(Color.Black.copy(alpha = 0.7f)).padding(dimens.spacingMedium),
                        style = MaterialTheme.typography.headlineSmall
                    )
                }
            }
        }
    }
}
