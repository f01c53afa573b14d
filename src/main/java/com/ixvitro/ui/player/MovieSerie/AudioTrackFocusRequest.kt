/*
 * Suspending helper that moves focus to the audio-track icon. It does this only on a television
 * while track selection is visible.
 */
package com.ixvitro.ui.player.MovieSerie

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.requestAudioTrackFocus(
    isTelevision: Boolean,
    isTrackSelectionVisible: Boolean,
    audioTrackIconFocusRequester: FocusRequester
) {
    if (isTelevision && isTrackSelectionVisible) {
        audioTrackIconFocusRequester.requestFocus()
    }
}
