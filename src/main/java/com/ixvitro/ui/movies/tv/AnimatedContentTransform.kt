/*
 * Builds the transition used when animated content changes. New content slides in from the right
 * while fading in, and old content slides out to the left while fading out, all over 500 ms.
 */
package com.ixvitro.ui.movies.tv

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

private object AnimatedContentTransform : (AnimatedContentTransitionScope<*>) -> ContentTransform {
    override fun invoke(transition: AnimatedContentTransitionScope<*>): ContentTransform {
        // With a 1000 px width, entering content starts at x = 1000 and leaving content ends at x
        // = -1000.
        return ContentTransform(
            slideInHorizontally(
                initialOffsetX = IdentityOffset, animationSpec = tween(500)
            ).plus(fadeIn(tween(500))),
            slideOutHorizontally(
                targetOffsetX = NegatedOffset, animationSpec = tween(500)
            ).plus(fadeOut(tween(500)))
        )
    }
}
