package com.ixvitro.ui.movies.tv

import t.ContentTransform
import t.c
import t.e
import t.fadeIn
import t.fadeOut
import t.i_2
import u.tween

private object AnimatedContentTransform : (i_2<*>) -> ContentTransform {
    override fun invoke(transition: i_2<*>): ContentTransform {
        // Both sides run 500 ms tweens with a fade, and the outgoing offset is the negation of the
        // incoming one.
        return ContentTransform(
            c(
                IdentityOffset, tween(500)
            ).plus(fadeIn(tween(500))),
            e(
                NegatedOffset, tween(500)
            ).plus(fadeOut(tween(500)))
        )
    }
}
