/*
 * Keyboard action handler that first hides the software keyboard, if a controller exists, then
 * asks the AuthViewModel to run its auth flow.
 */
package com.ixvitro.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.ixvitro.ui.auth.AuthViewModel

internal class AuthFormImeDoneAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: AuthViewModel,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        keyboardController?.hide()
        viewModel.processAuthFlow()
    }
}
