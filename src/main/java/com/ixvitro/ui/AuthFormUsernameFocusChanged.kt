/*
 * Focus-change callback that mirrors the username field's focus into the given MutableState, true
 * only while focused.
 */
package com.ixvitro.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class AuthFormUsernameFocusChanged(
    private val isUsernameFocused: MutableState<Boolean>,
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        isUsernameFocused.value = it.isFocused
    }
}
