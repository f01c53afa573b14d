/*
 * Waits 100 ms, then focuses the play button and marks the bottom buttons as the focused group.
 */
package com.ixvitro.ui.series.detail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

suspend fun focusPlayButtonAfterDelay (
    playButtonRequester: FocusRequester,
    currentFocusedGroupState: MutableState<FocusGroup>
) {
    delay(100.milliseconds)
    try {
        playButtonRequester.requestFocus()
        // Skipped when requestFocus throws IllegalStateException, leaving the group as it was.
        currentFocusedGroupState.value = FocusGroup.BottomButtons
    } catch (e: IllegalStateException) {
    }
}
