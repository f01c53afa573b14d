/*
 * One-argument callback that casts its argument to q. Only when b() on it, as f0.r_2, returns true
 * does it write 5 into activeControlIndex through PlayerScreen$lambda$25. Otherwise nothing
 * changes.
 */
package com.ixvitro.ui.player.MovieSerie

import P.Y_2
import J4.c_2
import f0.q
import kotlin.jvm.internal.Lambda
import v4.E_2

internal class PlayerScreenFocusActivator(
    private val activeControlIndex: Y_2
) : Lambda<Any?>(1), c_2 {
    override fun invoke(p0: Any?): Any? {
        invoke(p0 as q)
        return E_2.a
    }

    fun invoke(focusState: q) {
        if ((focusState as f0.r_2).b()) {
            PlayerScreenKt.`PlayerScreen$lambda$25`(activeControlIndex, 5)
        }
    }
}
