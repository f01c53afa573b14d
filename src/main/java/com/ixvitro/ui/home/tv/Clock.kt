/*
 * Draws an analog clock face on a Compose canvas from the device's local time. A remembered state
 * holds the current LocalDateTime, and a coroutine replaces it every second, which triggers a
 * redraw. Each redraw turns hour, minute and second into hand angles, then draws twelve tick
 * marks, three hands and a center dot.
 */
package com.ixvitro.ui.home.tv

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import java.time.LocalDateTime
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.delay

@Composable
fun AnalogClock(
    modifier: Modifier = Modifier,
    hourHandColor: Color = Color.Black,
    minuteHandColor: Color = Color.Black,
    secondHandColor: Color = Color.Red,
    centerDotColor: Color = Color.DarkGray
) {
    var currentTime by remember { mutableStateOf(LocalDateTime.now()) }

    // Refresh the displayed time once per second
    LaunchedEffect(Unit) {
        // The Unit key never changes, so this loop starts once and is cancelled when the clock
        // leaves composition.
        while (true) {
            delay(1000)
            currentTime = LocalDateTime.now()
        }
    }

    val hours = currentTime.hour
    val minutes = currentTime.minute
    val seconds = currentTime.second

    Canvas(modifier = modifier) {
        // Using the smaller side keeps the face inside a non-square canvas; for example, 300 by
        // 200 gives a radius of 100.
        val clockRadius = size.minDimension / 2
        val centerX = size.width / 2
        val centerY = size.height / 2

        // Hour markers
        for (i in 0 until 12) {
            // Subtracting 90 degrees moves zero from the positive x axis to twelve o'clock,
            // because screen y grows downward.
            val angle = Math.toRadians((i * 30 - 90).toDouble()).toFloat()
            val startX = centerX + clockRadius * 0.8f * cos(angle)
            val startY = centerY + clockRadius * 0.8f * sin(angle)
            val endX = centerX + clockRadius * 0.9f * cos(angle)
            val endY = centerY + clockRadius * 0.9f * sin(angle)

            drawLine(
                color = Color.Gray,
                start = Offset(startX, startY),
                end = Offset(endX, endY),
                strokeWidth = 2f
            )
        }

        // At 3:30 this gives 3*30 + 30*0.5 - 90 = 15 degrees, which is halfway between the 3 and 4
        // marks.
        val hourAngle = Math.toRadians(((hours % 12) * 30 + minutes * 0.5 - 90).toDouble()).toFloat()
        drawLine(
            color = hourHandColor,
            start = center,
            end = Offset(
                centerX + clockRadius * 0.5f * cos(hourAngle),
                centerY + clockRadius * 0.5f * sin(hourAngle)
            ),
            strokeWidth = 4f
        )

        val minuteAngle = Math.toRadians((minutes * 6 + seconds * 0.1 - 90).toDouble()).toFloat()
        drawLine(
            color = minuteHandColor,
            start = center,
            end = Offset(
                centerX + clockRadius * 0.7f * cos(minuteAngle),
                centerY + clockRadius * 0.7f * sin(minuteAngle)
            ),
            strokeWidth = 3f
        )

        // The second hand jumps in whole 6-degree steps because seconds is an integer.
        val secondAngle = Math.toRadians((seconds * 6 - 90).toDouble()).toFloat()
        drawLine(
            color = secondHandColor,
            start = center,
            end = Offset(
                centerX + clockRadius * 0.8f * cos(secondAngle),
                centerY + clockRadius * 0.8f * sin(secondAngle)
            ),
            strokeWidth = 2f
        )

        // Drawn last so it covers the point where the three hands start.
        drawCircle(
            color = centerDotColor,
            radius = 6f,
            center = center
        )
    }
}
