/*
 * Scrolls the list to the stored row index, then requests focus on that row's requester, so the
 * row is on screen first; an index outside the requester list requests nothing.
 */
package com.ixvitro.ui.home.tv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusRequester

internal suspend fun LazyListState.focusContentRowOnKey1(
    contentRowFocusRequesters: List<FocusRequester>,
    currentFocusedContentRowIndex: MutableIntState,
) {
    this.scrollToItem(index = currentFocusedContentRowIndex.intValue)
    try {
        contentRowFocusRequesters
            .getOrNull(index = currentFocusedContentRowIndex.intValue)
            ?.requestFocus()
    } catch (e: Exception) {
    }
}
