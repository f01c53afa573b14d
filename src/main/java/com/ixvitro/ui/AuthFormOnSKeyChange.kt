/*
 * Text-change callback forwarding every new value to AuthViewModel.onSKeyChange unchanged.
 */
package com.ixvitro.ui

import com.ixvitro.ui.auth.AuthViewModel

internal class AuthFormOnSKeyChange(private val viewModel: AuthViewModel) : (String) -> Unit {
    override fun invoke(p0: String) { viewModel.onSKeyChange(p0) }
}
