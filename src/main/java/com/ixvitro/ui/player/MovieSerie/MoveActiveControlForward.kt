/*
 * Steps the highlighted control one position forward within the visible row, updating shared
 * Compose state; states other than the two rows leave the index as it is.
 */
package com.ixvitro.ui.player.MovieSerie

import androidx.compose.runtime.MutableState

// The controls row cycles in the opposite direction to the track row.
internal suspend fun moveActiveControlForward(
    currentMenuState: MutableState<PlayerMenuState>,
    activeControlIndex: MutableState<Int>
) {
    if (currentMenuState.value == PlayerMenuState.TRACK_SELECTION_VISIBLE) {
        // Index 7 wraps back to 5, and an index outside 5..7 also lands on 5.
        activeControlIndex.value = when (activeControlIndex.value) {
            5 -> 6
            6 -> 7
            7 -> 5
            else -> 5
        }
    } else if (currentMenuState.value == PlayerMenuState.CONTROLS_VISIBLE) {
        // Index 0 wraps to 2; any other value, such as 4 after leaving track selection, lands on
        // 2.
        activeControlIndex.value = when (activeControlIndex.value) {
            0 -> 2
            1 -> 0
            2 -> 1
            else -> 2
        }
    }
}
