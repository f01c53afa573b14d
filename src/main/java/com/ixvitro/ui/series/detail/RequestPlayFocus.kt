/*
 * Moves focus to the play button through the given FocusRequester.
 */
package com.ixvitro.ui.series.detail

import androidx.compose.ui.focus.FocusRequester

class RequestPlayFocus(
    private val playButtonRequester: FocusRequester,
) {
    suspend operator fun invoke() {
        playButtonRequester.requestFocus()
    }
}
