/*
 * Click action that switches the shared menu state to track selection and sets the active control
 * index to 5.
 */
package com.ixvitro.ui.player.MovieSerie

import androidx.compose.runtime.MutableState

internal class OpenTrackSelection(
    private val currentMenuState: MutableState<PlayerMenuState>,
    private val activeControlIndex: MutableState<Int>
) : Function0<Unit> {
    override fun invoke() {
        currentMenuState.value = PlayerMenuState.TRACK_SELECTION_VISIBLE
        activeControlIndex.value = 5
    }
}
