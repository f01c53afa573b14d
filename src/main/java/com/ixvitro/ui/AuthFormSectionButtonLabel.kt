package com.ixvitro.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Giriş butonunun label kısmını Material3 metin stili ile çizer.
 */
@Composable
internal fun RowScope.AuthFormSectionButtonLabel(buttonText: String) {
    // Callable only inside RowScope content, such as a button body.
    Text(text = buttonText, style = MaterialTheme.typography.titleMedium)
}
