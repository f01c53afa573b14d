package com.ixvitro.ui.series.detail

import android.os.Build
import androidx.compose.ui.graphics.GraphicsLayerScope
import h0.J
import h0.n_2

/**
 * graphicsLayer block of the screen; only applies its effect on API 31 and newer.
 */
internal object SeriesDetailScreenGraphicsLayer : (GraphicsLayerScope) -> Unit {
    @Suppress("NewApi")
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // Below API 31 the block does nothing, so older devices draw the layer unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (graphicsLayer as J).e(n_2(0))
        }
    }
}
