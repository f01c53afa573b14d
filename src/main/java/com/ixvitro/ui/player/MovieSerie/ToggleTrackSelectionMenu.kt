/*
 * Switches between the controls row and the track row, placing the highlight on a fixed entry
 * index for each; other menu states are left unchanged.
 */
package com.ixvitro.ui.player.MovieSerie

import androidx.compose.runtime.MutableState

internal suspend fun toggleTrackSelectionMenu(
    currentMenuState: MutableState<PlayerMenuState>,
    activeControlIndex: MutableState<Int>
) {
    if (currentMenuState.value == PlayerMenuState.CONTROLS_VISIBLE) {
        currentMenuState.value = PlayerMenuState.TRACK_SELECTION_VISIBLE
        // 5 is the first track-row index used by the move functions.
        activeControlIndex.value = 5
    } else if (currentMenuState.value == PlayerMenuState.TRACK_SELECTION_VISIBLE) {
        currentMenuState.value = PlayerMenuState.CONTROLS_VISIBLE
        // 4 lies outside 0..2, so the next move lands on 1 going backward or 2 going forward.
        activeControlIndex.value = 4
    }
}
