/*
 * Provides two composable lambdas that each draw a white 32dp arrow icon, one pointing back for
 * the previous channel and one pointing forward for the next. The back arrow uses the library's
 * auto-mirrored icon. The forward arrow is built from a vector path on first use and kept in a
 * file-level cache.
 */
package com.ixvitro.ui.player

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

internal val lambda1: @Composable () -> Unit = @Composable {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Önceki Kanal", modifier = Modifier.size(32.dp), tint = Color.White)
}

// Forward arrow icon, built on first use and reused afterwards.
private var cachedForwardIcon: ImageVector? = null

internal val lambda2: @Composable () -> Unit = @Composable {
    // The builder runs only while the cache is null, and later compositions reuse the same
    // ImageVector.
    val icon = cachedForwardIcon ?: ImageVector.Builder("Filled.ArrowForward", 24.0.dp, 24.0.dp, 24.0f, 24.0f).apply {
        val pathData = PathBuilder()
        // Traces an arrow in the 24-unit viewport with a 2-unit shaft from x=4 to 16.17 and its
        // tip at (20,12), which the relative line from (12,20) reaches.
        pathData.moveTo(12.0f, 4.0f)
        pathData.lineToRelative(-1.41f, 1.41f)
        pathData.lineTo(16.17f, 11.0f)
        pathData.horizontalLineTo(4.0f)
        pathData.verticalLineToRelative(2.0f)
        pathData.horizontalLineToRelative(12.17f)
        pathData.lineToRelative(-5.58f, 5.59f)
        pathData.lineTo(12.0f, 20.0f)
        pathData.lineToRelative(8.0f, -8.0f)
        pathData.close()
        addPath(pathData.nodes, fill = SolidColor(Color.Black))
    }.build().also { cachedForwardIcon = it }
    // The white tint replaces the path's black fill when drawn.
    Icon(imageVector = icon, contentDescription = "Sonraki Kanal", modifier = Modifier.size(32.dp), tint = Color.White)
}
