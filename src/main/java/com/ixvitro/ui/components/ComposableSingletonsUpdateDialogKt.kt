/*
 * Holds composable lambdas as mutable JVM fields. Two render button labels inside a RowScope, two
 * render a title and a message, and one renders UpdateDialog with two no-op callbacks so nothing
 * happens when they fire.
 */
package com.ixvitro.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@JvmField
internal var updateButtonText: @Composable RowScope.() -> Unit = @Composable { Text(text = "Güncelle") }

@JvmField
internal var closeButtonText: @Composable RowScope.() -> Unit = @Composable { Text(text = "Kapat") }

@JvmField
internal var updateDialogTitle: @Composable () -> Unit = @Composable { Text(text = "Güncelleme Mevcut") }

@JvmField
internal var updateDialogMessage: @Composable () -> Unit = @Composable {
    Text(text = "Uygulamanın yeni bir sürümü var. Lütfen güncelleyin.")
}

@JvmField
internal var updateDialogPreview: @Composable () -> Unit =
    @Composable { UpdateDialog({}, {}) }
