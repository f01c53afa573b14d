/*
 * Moves focus to the track icon that matches the open track popup. The subtitle and video popups
 * each pick their own icon, and every other menu state falls back to the audio track icon.
 */
package com.ixvitro.ui.player.MovieSerie

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

internal suspend fun requestFocusForMenu(
    audioTrackIconFocusRequester: FocusRequester,
    subtitleTrackIconFocusRequester: FocusRequester,
    videoTrackIconFocusRequester: FocusRequester,
    currentMenuState: MutableState<PlayerMenuState>
) {
    val focusRequesterToUse = when (currentMenuState.value) {
        PlayerMenuState.SUBTITLE_TRACK_POPUP_VISIBLE -> subtitleTrackIconFocusRequester
        PlayerMenuState.VIDEO_TRACK_POPUP_VISIBLE -> videoTrackIconFocusRequester
        else -> audioTrackIconFocusRequester
    }
    focusRequesterToUse.requestFocus()
}
