/*
 * Brings the menu card at nextIndex into view, focuses it and stores "menu_item_<nextIndex>" as
 * the focused element.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

internal suspend fun focusMenuItemAt(
    lazyListState: LazyListState,
    fixedItemsBeforeMenuItems: Int,
    nextIndex: Int,
    menuItemFocusRequesters: List<FocusRequester>,
    TAG: String,
    currentIndex: Int?,
    currentFocusedElement: MutableState<String>
) {
    // nextIndex must be below menuItemFocusRequesters.size, and the list position adds the count
    // of fixed items above the menu.
    lazyListState.animateScrollToItem(index = nextIndex + fixedItemsBeforeMenuItems)
    menuItemFocusRequesters[nextIndex].requestFocus()
    currentFocusedElement.value = "menu_item_$nextIndex"
}
