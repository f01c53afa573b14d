/*
 * Focus callback that sets the shared active control index to 2 whenever its control gains focus.
 * Losing focus leaves the index unchanged.
 */
package com.ixvitro.ui.player.MovieSerie

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class ActiveIndexOnFocus2(private val activeControlIndex: MutableState<Int>) : Function1<FocusState, Unit> {
    override fun invoke(f: FocusState) {
        if (f.isFocused) {
            activeControlIndex.value = 2 // FastForwardButton
        }
    }
}
