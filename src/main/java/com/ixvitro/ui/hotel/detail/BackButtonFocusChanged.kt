/*
 * Records "back_button" in the shared focus state whenever the back button gains focus.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * Back button focus changed handler for TV focus support
 */
internal class BackButtonFocusChanged internal constructor(
    private val tag: String,
    private val currentFocusedElement: MutableState<String>
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) {
            // Losing focus leaves the value as it is, so the next element to gain focus overwrites
            // it.
            currentFocusedElement.value = "back_button"
        }
    }
}
