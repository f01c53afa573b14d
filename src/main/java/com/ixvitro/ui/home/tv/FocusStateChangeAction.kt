/*
 * Content-side counterpart of the topbar focus actions. When state.b() is true, content row 0 is
 * marked focused and the topbar index is set to -1, leaving only one area with a non-negative
 * index.
 */
package com.ixvitro.ui.home.tv

import P.X_2
import f0.q

private class FocusStateChangeAction(
    private val currentFocusedContentRowIndex: X_2,
    private val currentFocusedTopbarIndex: X_2
) : (q) -> Unit {
    override fun invoke(state: q) {
        if (state.b()) {
            setFocusedContentRowIndex(currentFocusedContentRowIndex, 0)
            setFocusedTopbarIndex(currentFocusedTopbarIndex, -1) // Topbar focus'u kaldır
        }
    }
}
