/*
 * Keeps four fixed white-text composable lambdas in one object, each created once and shareable by
 * any caller.
 */
package com.ixvitro.ui.settings.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ComposableSingletonsProfileSettingsScreenKt {
    @JvmField
    val lambda_1: @Composable RowScope.() -> Unit = {
        Text("Evet, Devam Et", color = Color.White)
    }

    @JvmField
    val lambda_2: @Composable RowScope.() -> Unit = {
        Text("İptal", color = Color.White)
    }

    /**
     * No RowScope receiver here, so these two fit any plain composable slot.
     */
    @JvmField
    val lambda_3: @Composable () -> Unit = {
        Text("Uyarı", color = Color.White)
    }

    @JvmField
    val lambda_4: @Composable () -> Unit = {
        Text(
            "Mevcut profil ve tüm verileri kalıcı olarak silinecek. Devam etmek istediğine emin misin?",
            color = Color.White
        )
    }
}
