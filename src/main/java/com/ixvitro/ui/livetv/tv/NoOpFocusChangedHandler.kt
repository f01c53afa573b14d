package com.ixvitro.ui.livetv.tv

import androidx.compose.ui.focus.FocusState

/** Focus-changed callback that ignores the new focus state. */
internal object NoOpFocusChangedHandler : (FocusState) -> Unit {
    /**
     * Has no state, so a single instance serves every caller.
     */
    override fun invoke(focusState: FocusState) {}
}
