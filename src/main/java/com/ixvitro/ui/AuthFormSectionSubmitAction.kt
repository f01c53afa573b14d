package com.ixvitro.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.ixvitro.ui.auth.AuthViewModel

/**
 * Klavye eylemi tetiklendiğinde hem klavyeyi gizler hem de auth akışını başlatır.
 */
internal class AuthFormSectionSubmitAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: AuthViewModel,
) : (KeyboardActionScope) -> Unit
{
    // A null controller skips hiding, but the auth flow still starts. The scope is not used.
    override fun invoke(scope: KeyboardActionScope) {
        keyboardController?.hide()
        viewModel.processAuthFlow()
    }
}
