/*
 * Steps the highlighted control one position back within whichever row is currently shown, writing
 * the new index into shared Compose state; any other menu state leaves the index untouched.
 */
package com.ixvitro.ui.player.MovieSerie

import androidx.compose.runtime.MutableState

// The controls row cycles in the opposite direction to the track row.
internal suspend fun moveActiveControlBackward(
    currentMenuState: MutableState<PlayerMenuState>,
    activeControlIndex: MutableState<Int>
) {
    if (currentMenuState.value == PlayerMenuState.TRACK_SELECTION_VISIBLE) {
        // Track row indices are 5..7; an index outside that range resets to 5.
        activeControlIndex.value = when (activeControlIndex.value) {
            6 -> 5
            7 -> 6
            5 -> 7
            else -> 5
        }
    } else if (currentMenuState.value == PlayerMenuState.CONTROLS_VISIBLE) {
        // Controls row indices are 0..2; any other index, such as the 4 set by
        // toggleTrackSelectionMenu when returning to controls, lands on 1.
        activeControlIndex.value = when (activeControlIndex.value) {
            0 -> 1
            1 -> 2
            2 -> 0
            else -> 1
        }
    }
}
