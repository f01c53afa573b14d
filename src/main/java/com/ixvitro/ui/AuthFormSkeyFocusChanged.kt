/*
 * Focus-change callback that mirrors the field's focus into the given MutableState, true only
 * while focused.
 */
package com.ixvitro.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class AuthFormSkeyFocusChanged(
    private val isSkeyFocused: MutableState<Boolean>,
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        isSkeyFocused.value = it.isFocused
    }
}
