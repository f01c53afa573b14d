/*
 * Text-change callback that forwards every new username to AuthViewModel.onUsernameChange.
 */
package com.ixvitro.ui

import com.ixvitro.ui.auth.AuthViewModel

internal class AuthFormOnUsernameChange(private val viewModel: AuthViewModel) : (String) -> Unit {
    override fun invoke(p0: String) { viewModel.onUsernameChange(p0) }
}
