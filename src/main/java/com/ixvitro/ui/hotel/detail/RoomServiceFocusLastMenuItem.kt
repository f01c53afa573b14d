/*
 * Scrolls to the last menu card, then focuses it and records its "menu_item_<n>" key as the
 * focused element.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

internal suspend fun focusLastMenuItem(
    lazyListState: LazyListState,
    fixedItemsBeforeMenuItems: Int,
    lastMenuItemIndex: Int,
    menuItemFocusRequesters: List<FocusRequester>,
    TAG: String,
    currentFocusedElement: MutableState<String>
) {
    // Menu index 4 with 3 fixed items above it scrolls to list index 7.
    lazyListState.animateScrollToItem(index = lastMenuItemIndex + fixedItemsBeforeMenuItems)
    menuItemFocusRequesters[lastMenuItemIndex].requestFocus()
    currentFocusedElement.value = "menu_item_$lastMenuItemIndex"
}
