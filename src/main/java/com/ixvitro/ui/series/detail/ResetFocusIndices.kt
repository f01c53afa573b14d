package com.ixvitro.ui.series.detail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

// Helper function to reset focus indices and set focus to play button
fun resetFocusIndices(
    playButtonRequester: FocusRequester,
    currentFocusedGroupState: MutableState<FocusGroup>,
    focusedSeasonIndexState: MutableState<Int>,
    focusedEpisodeIndexState: MutableState<Int>
) {
    // Unlike focusPlayButtonAfterDelay, this has no catch, so a requestFocus exception reaches the
    // caller.
    playButtonRequester.requestFocus()
    currentFocusedGroupState.value = FocusGroup.BottomButtons
    focusedSeasonIndexState.value = -1
    focusedEpisodeIndexState.value = -1
}
