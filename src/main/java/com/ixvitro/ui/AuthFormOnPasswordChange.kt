/*
 * Text-change callback that forwards every new password value to AuthViewModel.onPasswordChange.
 */
package com.ixvitro.ui

import com.ixvitro.ui.auth.AuthViewModel

internal class AuthFormOnPasswordChange(private val viewModel: AuthViewModel) : (String) -> Unit {
    override fun invoke(p0: String) { viewModel.onPasswordChange(p0) }
}
