/*
 * Tap handler that flips the player menu between hidden and showing controls; the tap position is
 * ignored.
 */
package com.ixvitro.ui.player.MovieSerie

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class ToggleControlsOnTap(
    private val currentMenuState: MutableState<PlayerMenuState>
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        // Any visible state, including track selection or a popup, closes straight to HIDDEN
        // rather than stepping back one level.
        val newState = if (currentMenuState.value == PlayerMenuState.HIDDEN) {
            PlayerMenuState.CONTROLS_VISIBLE
        } else {
            PlayerMenuState.HIDDEN
        }
        currentMenuState.value = newState
    }
}
