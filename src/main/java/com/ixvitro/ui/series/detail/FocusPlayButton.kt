package com.ixvitro.ui.series.detail

import androidx.compose.ui.focus.FocusRequester

// Helper function to focus the play button
fun focusPlayButton(playButtonRequester: FocusRequester) {
    // No delay and no catch, so a requestFocus exception reaches the caller.
    playButtonRequester.requestFocus()
}
