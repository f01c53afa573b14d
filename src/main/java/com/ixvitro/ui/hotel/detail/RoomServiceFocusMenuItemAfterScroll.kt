/*
 * Scrolls to the menu card at nextIndex, focuses it and records its key, where nextIndex is a
 * zero-based menu index.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

internal suspend fun focusMenuItemAfterScroll(
    lazyListState: LazyListState,
    fixedItemsBeforeMenuItems: Int,
    nextIndex: Int,
    menuItemFocusRequesters: List<FocusRequester>,
    TAG: String,
    currentIndex: Int?,
    currentFocusedElement: MutableState<String>
) {
    lazyListState.animateScrollToItem(index = nextIndex + fixedItemsBeforeMenuItems)
    // Runs only after the suspending scroll has finished, so the target card is laid out when
    // focus is requested.
    menuItemFocusRequesters[nextIndex].requestFocus()
    currentFocusedElement.value = "menu_item_$nextIndex"
}
