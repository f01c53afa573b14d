/*
 * Suspends the caller while it animates the given height value from where it is now down to 0 over
 * 300 ms.
 */
package com.ixvitro.ui.home.mobile

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun collapseTickerHeight(animatedTickerHeight: Animatable<Float, AnimationVector1D>) {
    animatedTickerHeight.animateTo(
        targetValue = 0f,
        animationSpec = tween(durationMillis = 300)
    )
}
