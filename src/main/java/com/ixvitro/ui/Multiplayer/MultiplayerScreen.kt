/*
 * Shows up to four video players in one of three split layouts, lets the D-pad move focus between
 * them, and can overlay a channel menu for one slot. The view model supplies the layout, streams,
 * players, statuses, active index and menu index as state flows. This composable reads them and
 * sends focus changes, menu requests and channel choices back. Moving focus takes two steps that
 * must stay in step: the slot's FocusRequester is asked for focus, and the view model is told the
 * new active index. A lifecycle observer pauses every player when the host stops and resumes them
 * when it starts.
 */
package com.ixvitro.ui.Multiplayer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixvitro.ui.theme.Dimens

@Composable
fun MultiplayerScreen(
    multiplayerViewModel: MultiplayerViewModel = hiltViewModel()
) {
    val dimens = Dimens.current
    val layoutType by multiplayerViewModel.multiplayerLayoutType.collectAsState()
    // These lists are indexed directly by slot below, so each must hold at least as many entries
    // as the current layout uses: two for TWO_VERTICAL, three for TWO_TOP_ONE_BOTTOM, four for
    // FOUR_GRID.
    val playerStreams by multiplayerViewModel.playerStreams.collectAsState()
    val exoPlayers by multiplayerViewModel.exoPlayers.collectAsState()
    val playerStatuses by multiplayerViewModel.playerStatuses.collectAsState()
    // A value of -1 means no menu is open. Any other value is the slot whose menu is shown, and it
    // also indexes the per-slot selection lists.
    val showMenuForPlayerIndex by multiplayerViewModel.showMenuForPlayerIndex.collectAsState()
    val activePlayerIndex by multiplayerViewModel.activePlayerIndex.collectAsState()

    // Each of the four slots gets one remembered requester. Four remember calls in a fixed order
    // keep the call order stable across recompositions, so slot indices above 3 have no requester.
    val playerFocusRequesters = List(4) { remember { FocusRequester() } }
    val menuFocusRequester = remember { FocusRequester() }
    
    // State to remember selection for each player's menu
    val selectedCategoryIndices = remember { mutableStateListOf(0, 0, 0, 0) }
    // These are remembered at screen level, so they outlive the menu overlay. Reopening a slot's
    // menu starts at the category and channel last chosen for that slot.
    val selectedChannelIndices = remember { mutableStateListOf(0, 0, 0, 0) }

    val lifecycleOwner = LocalLifecycleOwner.current

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    // The ?. call skips null entries, so a slot without a player is ignored on
                    // start and stop.
                    exoPlayers.forEach { it?.play() }
                }
                Lifecycle.Event.ON_STOP -> {
                    exoPlayers.forEach { it?.pause() }
                }
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose, including when lifecycleOwner changes, keeps it from
        // outliving the screen or being registered twice.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // This runs once, on first composition. It gives slot 0 both real focus and the view model's
    // active index, so the two start out agreeing.
    LaunchedEffect(Unit) {
        playerFocusRequesters[0].requestFocus()
        multiplayerViewModel.onPlayerFocusChanged(0, true)
    }

    // This re-runs whenever the menu index changes and pulls focus into the overlay so its Back
    // handler receives keys. Closing the menu does nothing here, because the closing paths return
    // focus themselves.
    LaunchedEffect(showMenuForPlayerIndex) {
        if (showMenuForPlayerIndex != -1) {
            menuFocusRequester.requestFocus()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .onKeyEvent { keyEvent ->
                if (showMenuForPlayerIndex == -1 && keyEvent.type == KeyEventType.KeyDown) {
                    // onKeyEvent on this parent sees a key only after the focused descendant has
                    // declined it, and only while no menu is open. The result is the slot to move
                    // to, or -1 when the move would leave the grid. For example, in FOUR_GRID with
                    // active slot 1, DirectionDown gives 3 and DirectionRight gives -1.
                    val targetPlayerIndex = when (layoutType) {
                        MultiplayerLayoutType.TWO_VERTICAL -> {
                            when (keyEvent.key) {
                                Key.DirectionRight -> if (activePlayerIndex == 0) 1 else -1
                                Key.DirectionLeft -> if (activePlayerIndex == 1) 0 else -1
                                else -> -1
                            }
                        }
                        MultiplayerLayoutType.TWO_TOP_ONE_BOTTOM -> {
                            when (keyEvent.key) {
                                Key.DirectionRight -> if (activePlayerIndex == 0) 1 else -1
                                Key.DirectionLeft -> if (activePlayerIndex == 1) 0 else -1
                                // Both top players lead down to the single bottom player, but Up
                                // from slot 2 always returns to slot 0.
                                Key.DirectionDown -> if (activePlayerIndex == 0 || activePlayerIndex == 1) 2 else -1
                                Key.DirectionUp -> if (activePlayerIndex == 2) 0 else -1
                                else -> -1
                            }
                        }
                        MultiplayerLayoutType.FOUR_GRID -> {
                            when (keyEvent.key) {
                                Key.DirectionRight -> when(activePlayerIndex) { 0 -> 1; 2 -> 3; else -> -1 }
                                Key.DirectionLeft -> when(activePlayerIndex) { 1 -> 0; 3 -> 2; else -> -1 }
                                Key.DirectionDown -> when(activePlayerIndex) { 0 -> 2; 1 -> 3; else -> -1 }
                                Key.DirectionUp -> when(activePlayerIndex) { 2 -> 0; 3 -> 1; else -> -1 }
                                else -> -1
                            }
                        }
                        else -> -1
                    }

                    // Returning true consumes the key so it is not handled again elsewhere. When
                    // the target is -1 or the current slot, false lets the key go on to other
                    // handlers.
                    if (targetPlayerIndex != -1 && targetPlayerIndex != activePlayerIndex) {
                        playerFocusRequesters[targetPlayerIndex].requestFocus()
                        multiplayerViewModel.onPlayerFocusChanged(targetPlayerIndex, true)
                        return@onKeyEvent true
                    }
                }
                false
            }
    ) {
        // Any other layout type renders no players, and the key handler above also maps it to -1.
        when (layoutType) {
            MultiplayerLayoutType.TWO_VERTICAL -> {
                Row(Modifier.fillMaxSize()) {
                    PlayerBox(Modifier.weight(1f), exoPlayers[0], playerStreams[0], 0, activePlayerIndex == 0, playerStatuses[0], multiplayerViewModel::showMenu, multiplayerViewModel::onPlayerFocusChanged, playerFocusRequesters[0])
                    PlayerBox(Modifier.weight(1f), exoPlayers[1], playerStreams[1], 1, activePlayerIndex == 1, playerStatuses[1], multiplayerViewModel::showMenu, multiplayerViewModel::onPlayerFocusChanged, playerFocusRequesters[1])
                }
            }
            MultiplayerLayoutType.TWO_TOP_ONE_BOTTOM -> {
                Column(Modifier.fillMaxSize()) {
                    // The two rows split the height evenly at 0.5 each, and each top player takes
                    // half the width.
                    Row(Modifier.weight(0.5f).fillMaxWidth()) {
                        PlayerBox(Modifier.weight(1f), exoPlayers[0], playerStreams[0], 0, activePlayerIndex == 0, playerStatuses[0], multiplayerViewModel::showMenu, multiplayerViewModel::onPlayerFocusChanged, playerFocusRequesters[0])
                        PlayerBox(Modifier.weight(1f), exoPlayers[1], playerStreams[1], 1, activePlayerIndex == 1, playerStatuses[1], multiplayerViewModel::showMenu, multiplayerViewModel::onPlayerFocusChanged, playerFocusRequesters[1])
                    }
                    Box(Modifier.weight(0.5f).fillMaxWidth()) {
                        // The bottom player alone fills the whole lower half.
                        PlayerBox(Modifier.fillMaxSize(), exoPlayers[2], playerStreams[2], 2, activePlayerIndex == 2, playerStatuses[2], multiplayerViewModel::showMenu, multiplayerViewModel::onPlayerFocusChanged, playerFocusRequesters[2])
                    }
                }
            }
            MultiplayerLayoutType.FOUR_GRID -> {
                Column(Modifier.fillMaxSize()) {
                    Row(Modifier.weight(1f)) {
                        PlayerBox(Modifier.weight(1f), exoPlayers[0], playerStreams[0], 0, activePlayerIndex == 0, playerStatuses[0], multiplayerViewModel::showMenu, multiplayerViewModel::onPlayerFocusChanged, playerFocusRequesters[0])
                        PlayerBox(Modifier.weight(1f), exoPlayers[1], playerStreams[1], 1, activePlayerIndex == 1, playerStatuses[1], multiplayerViewModel::showMenu, multiplayerViewModel::onPlayerFocusChanged, playerFocusRequesters[1])
                    }
                    Row(Modifier.weight(1f)) {
                        PlayerBox(Modifier.weight(1f), exoPlayers[2], playerStreams[2], 2, activePlayerIndex == 2, playerStatuses[2], multiplayerViewModel::showMenu, multiplayerViewModel::onPlayerFocusChanged, playerFocusRequesters[2])
                        PlayerBox(Modifier.weight(1f), exoPlayers[3], playerStreams[3], 3, activePlayerIndex == 3, playerStatuses[3], multiplayerViewModel::showMenu, multiplayerViewModel::onPlayerFocusChanged, playerFocusRequesters[3])
                    }
                }
            }
            else -> {}
        }

        if (showMenuForPlayerIndex != -1) {
             // The overlay is declared after the players, so it draws above them. The clickable
             // with an empty onClick absorbs clicks so they do not reach the players underneath.
             // focusable is needed so menuFocusRequester can give the box focus.
             Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f))
                    .clickable(enabled = true, onClick = { })
                    .focusable()
                    .focusRequester(menuFocusRequester)
                    .onKeyEvent { keyEvent ->
                        if (keyEvent.key == Key.Back && keyEvent.type == KeyEventType.KeyDown) {
                            // Back closes the menu and returns focus to the requester for
                            // activePlayerIndex, not to the slot the menu was opened for.
                            multiplayerViewModel.hideMenu()
                            playerFocusRequesters[activePlayerIndex].requestFocus()
                            true
                        } else {
                            false
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                // The menu receives the open slot as its activePlayerIndex, and the slotIndex it
                // passes back is forwarded unchanged to assignChannelToSlot. The index callbacks
                // write into the remembered lists for the open slot, which is how the menu resumes
                // its position the next time it opens.
                MultiplayerMenu(
                    modifier = Modifier.fillMaxSize(),
                    activePlayerIndex = showMenuForPlayerIndex,
                    onChannelSelected = { streamItem, slotIndex ->
                        multiplayerViewModel.assignChannelToSlot(slotIndex, streamItem)
                    },
                    onDismissRequest = { 
                        multiplayerViewModel.hideMenu()
                        playerFocusRequesters[activePlayerIndex].requestFocus()
                    },
                    initialSelectedCategoryIndex = selectedCategoryIndices[showMenuForPlayerIndex],
                    initialSelectedChannelIndex = selectedChannelIndices[showMenuForPlayerIndex],
                    onCategoryIndexChanged = { newIndex -> selectedCategoryIndices[showMenuForPlayerIndex] = newIndex },
                    onChannelIndexChanged = { newIndex -> selectedChannelIndices[showMenuForPlayerIndex] = newIndex }
                )
            }
        }
    }
}
