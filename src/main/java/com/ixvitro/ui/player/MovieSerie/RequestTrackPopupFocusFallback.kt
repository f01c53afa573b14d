/*
 * Requests focus on the track popup, making the same call as requestTrackPopupFocus.
 */
package com.ixvitro.ui.player.MovieSerie

import androidx.compose.ui.focus.FocusRequester

internal suspend fun requestTrackPopupFocusFallback(
    trackPopupFocusRequester: FocusRequester
) {
    trackPopupFocusRequester.requestFocus()
}
