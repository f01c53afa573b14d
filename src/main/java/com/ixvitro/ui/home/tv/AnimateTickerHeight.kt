/*
 * Animates a float value down to zero over 300 milliseconds with a tween, suspending the caller
 * until the animation finishes.
 */
package com.ixvitro.ui.home.tv

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun Animatable<Float, AnimationVector1D>.animateTickerHeight() {
    this
        .animateTo(
            targetValue = 0f,
            animationSpec = tween(durationMillis = 300),
        )
}
