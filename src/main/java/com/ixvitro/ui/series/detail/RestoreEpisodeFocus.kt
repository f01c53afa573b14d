package com.ixvitro.ui.series.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

// Scrolls to the focused season and episode, then moves focus to that episode
suspend fun restoreEpisodeFocus(
    lazyColumnState: LazyListState,
    lazyRowStates: Map<Int, LazyListState>,
    allEpisodeFocusRequesters: Map<Pair<Int, Int>, FocusRequester>,
    playButtonRequester: FocusRequester,
    currentFocusedGroupState: MutableState<FocusGroup>,
    focusedSeasonIndexState: MutableState<Int>,
    focusedEpisodeIndexState: MutableState<Int>
) {
    // Scroll to the focused season
    try {
        // The column scrolls only when the seasons group holds focus; any failure here ends the
        // restore with focus and state untouched.
        if (currentFocusedGroupState.value == FocusGroup.SeasonsContent) {
            lazyColumnState.scrollToItem(focusedSeasonIndexState.value)
        }
    } catch (e: Exception) {
        return
    }
    
    // Scroll to the focused episode in the row
    try {
        val lazyRowState = lazyRowStates[focusedSeasonIndexState.value]
        if (lazyRowState != null) {
            val visibleItems = lazyRowState.layoutInfo.visibleItemsInfo
            val isEpisodeVisible = visibleItems.any { it.index == focusedEpisodeIndexState.value }
            
            // Scroll only when the episode is off screen, so a visible row keeps its current
            // position.
            if (!isEpisodeVisible) {
                lazyRowState.scrollToItem(focusedEpisodeIndexState.value)
            }
        }
    } catch (e: Exception) {
        return
    }
    
    // Wait for focus requester to be attached and then request focus
    try {
        var focusRequester: FocusRequester? = null
        var attempts = 0
        val maxAttempts = 20
        
        // Try to get the focus requester if it exists
        while (focusRequester == null && attempts < maxAttempts) {
            val key = Pair(focusedSeasonIndexState.value, focusedEpisodeIndexState.value)
            if (allEpisodeFocusRequesters.containsKey(key)) {
                focusRequester = allEpisodeFocusRequesters[Pair(focusedSeasonIndexState.value, focusedEpisodeIndexState.value)]
                if (focusRequester == null) {
                    delay(50.milliseconds)
                    attempts++
                }
            } else {
                break
            }
        }
        
        if (focusRequester != null) {
            // If requestFocus throws, the catch below leaves the group state as it was.
            focusRequester.requestFocus()
            currentFocusedGroupState.value = FocusGroup.SeasonsContent
        } else {
            // Fallback to play button
            playButtonRequester.requestFocus()
            currentFocusedGroupState.value = FocusGroup.BottomButtons
            // Minus one in both indices means no episode is focused.
            focusedSeasonIndexState.value = -1
            focusedEpisodeIndexState.value = -1
        }
    } catch (e: Exception) {
        // Ignore errors
    }
}
