/*
 * Per-row focus callback. When b() on the received state, cast to f0.r_2, returns true, it writes
 * this row's index into focusedIndex through TrackSelectionPopup$lambda$47, and
 * TrackItemComposable compares each row's index with that value to choose the highlighted row.
 */
package com.ixvitro.ui.player.MovieSerie

import P.Y_2
import J4.c_2
import f0.q
import kotlin.jvm.internal.Lambda
import v4.E_2

internal class TrackItemFocusActivator(
    private val index: Int,
    private val focusedIndex: Y_2
) : Lambda<Any?>(1), c_2 {
    override fun invoke(p0: Any?): Any? {
        invoke(p0 as q)
        return E_2.a
    }

    fun invoke(it: q) {
        if ((it as f0.r_2).b()) {
            PlayerScreenKt.`TrackSelectionPopup$lambda$47`(focusedIndex, index)
        }
    }
}
