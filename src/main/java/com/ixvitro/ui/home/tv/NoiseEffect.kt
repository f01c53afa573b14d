/*
 * Adds a modifier that paints a grid of thin dashed lines behind the content, across its full
 * width and height, with the gap set by density.
 */
package com.ixvitro.ui.home.tv

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.dp

fun Modifier.drawNoiseEffect(density: Float, color: Color): Modifier =
    this.then(
        Modifier.drawBehind {
            val screenWidth = size.width
            val screenHeight = size.height

            val lineWidth = 1.dp.toPx()
            var spaceBetweenLines = 1.dp.toPx()
            // A zero density leaves the gap at 1 dp and avoids a division by zero; a density of 2
            // halves the gap.
            if (density != 0f) {
                spaceBetweenLines /= density
            }

            val pathEffect =
                PathEffect.dashPathEffect(
                    intervals = floatArrayOf(lineWidth, spaceBetweenLines),
                    phase = 0f,
                )

            // Rounded down to whole pixels, at least one. At 3 px per dp and density 0.5, the gap is 6 px.
            val step = (spaceBetweenLines).toInt().coerceAtLeast(1)
            // Horizontal lines run every step pixels from the top; each is dashed, 1 dp on and one
            // gap off, so it thins along its length too.
            for (y in 0 until screenHeight.toInt() step step) {
                drawLine(
                    color = color,
                    start = Offset(x = 0f, y = y.toFloat()),
                    end = Offset(x = screenWidth, y = y.toFloat()),
                    strokeWidth = lineWidth,
                    pathEffect = pathEffect,
                )
            }
            // Vertical lines use the same step from the left edge, so both passes cross into a
            // square grid.
            for (x in 0 until screenWidth.toInt() step step) {
                drawLine(
                    color = color,
                    start = Offset(x = x.toFloat(), y = 0f),
                    end = Offset(x = x.toFloat(), y = screenHeight),
                    strokeWidth = lineWidth,
                    pathEffect = pathEffect,
                )
            }
        },
    )
