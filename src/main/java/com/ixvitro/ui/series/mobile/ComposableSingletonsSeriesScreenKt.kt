/*
 * Holds one reusable composable that draws the filled menu icon, tinted with the theme's onSurface
 * color and described as Menü.
 */
package com.ixvitro.ui.series.mobile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

object `ComposableSingletons$SeriesScreenKt` {

    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            Icons.Default.Menu,
            "Menü",
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}
