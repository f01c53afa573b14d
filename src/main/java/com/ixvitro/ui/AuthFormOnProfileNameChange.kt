/*
 * Text-change callback that forwards every new profile name to AuthViewModel.onProfileNameChange.
 */
package com.ixvitro.ui

import com.ixvitro.ui.auth.AuthViewModel

internal class AuthFormOnProfileNameChange(private val viewModel: AuthViewModel) : (String) -> Unit {
    override fun invoke(p0: String) { viewModel.onProfileNameChange(p0) }
}
