/*
 * Suspending helper that requests focus for the play/pause button. It does this only on a
 * television while the controls are visible.
 */
package com.ixvitro.ui.player.MovieSerie

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.requestPlayPauseFocus(
    isTelevision: Boolean,
    isControlsVisible: Boolean,
    playPauseButtonFocusRequester: FocusRequester
) {
    if (isTelevision && isControlsVisible) { playPauseButtonFocusRequester.requestFocus() }
}
