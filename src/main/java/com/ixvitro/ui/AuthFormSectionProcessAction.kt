package com.ixvitro.ui

import com.ixvitro.ui.auth.AuthViewModel

/**
 * Auth akışını göndermek için kullanılan callback.
 */
internal class AuthFormSectionProcessAction(
    private val viewModel: AuthViewModel,
) : () -> Unit
{
    // Same flow as the keyboard submit, but the keyboard is left as it is.
    override fun invoke() {
        viewModel.processAuthFlow()
    }
}
