/*
 * Waits 50 ms, then focuses the given requester, doing nothing if it is null.
 */
package com.ixvitro.ui.series.detail

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

suspend fun focusRequesterAfterDelay (
    requesterToFocus: FocusRequester?
) {
    delay(50.milliseconds)
    requesterToFocus?.requestFocus()
}
