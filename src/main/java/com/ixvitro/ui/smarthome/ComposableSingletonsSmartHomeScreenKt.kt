/*
 * Keeps one shared RowScope text lambda, which SmartHomeScreen passes as its back button's
 * content.
 */
package com.ixvitro.ui.smarthome

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsSmartHomeScreenKt {
    @JvmField
    val lambda_1: @Composable RowScope.() -> Unit = {
        Text("Geri Dön")
    }
}
