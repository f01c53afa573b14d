/*
 * Keyboard action callback that requests focus through the held FocusRequester, moving input to
 * the username field.
 */
package com.ixvitro.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

internal class AuthFormRequestUsernameFocus(
    private val usernameFocus: FocusRequester,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        usernameFocus.requestFocus()
    }
}
