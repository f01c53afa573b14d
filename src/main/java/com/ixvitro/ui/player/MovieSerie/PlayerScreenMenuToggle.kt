/*
 * Flips the player menu between controls and track selection, and resets the shared active control
 * index for the menu now shown. Any other menu state is left as it is.
 */
package com.ixvitro.ui.player.MovieSerie

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.toggleMenuState(
    currentMenuState: MutableState<PlayerMenuState>,
    activeControlIndex: MutableState<Int>
) {
    // Example: from CONTROLS_VISIBLE the menu becomes TRACK_SELECTION_VISIBLE with index 5, and a
    // second call returns it to CONTROLS_VISIBLE with index 0.
    when (currentMenuState.value) {
        PlayerMenuState.CONTROLS_VISIBLE -> {
            currentMenuState.value = PlayerMenuState.TRACK_SELECTION_VISIBLE
            activeControlIndex.value = 5
        }
        PlayerMenuState.TRACK_SELECTION_VISIBLE -> {
            currentMenuState.value = PlayerMenuState.CONTROLS_VISIBLE
            activeControlIndex.value = 0 // Focus on PlayPauseButton
        }
        else -> {}
    }
}
