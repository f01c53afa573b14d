/*
 * Shows a modal alert offering an app update, with one button to update and one to close. Both
 * choices are reported to the caller through callbacks, and the caller decides when to stop
 * showing the dialog. A preview renders it inside the app theme.
 */
package com.ixvitro.ui.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.ixvitro.ui.theme.DarkText
import com.ixvitro.ui.theme.IxviTroTheme

@Composable
fun UpdateDialog(
    onUpdateClicked: () -> Unit,
    onCloseClicked: () -> Unit,
) {
    // The empty `onDismissRequest` means back presses and outside taps do nothing, so only the two
    // buttons can lead to closing.
    AlertDialog(
        onDismissRequest = {  },
        confirmButton = {
            TextButton(onClick = onUpdateClicked) {
                Text(text = "GÜNCELLE")
            }
        },
        dismissButton = {
            TextButton(onClick = onCloseClicked) {
                Text(text = "KAPAT")
            }
        },
        title = {
            Text(
                text = "Yeni Uygulama Sürümü (2.0)",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall,
                color = DarkText
            )
        },
        text = {
            Text(
                text = "Sürüm 2.0 Yayınlandı",
                color = DarkText,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    )
}

/**
 * Design-time preview only; both callbacks are no-ops, so its buttons do nothing.
 */
@Preview(showBackground = true)
@Composable
fun PreviewUpdateDialog() {
    IxviTroTheme {
        UpdateDialog(
            onUpdateClicked = {},
            onCloseClicked = {}
        )
    }
}
