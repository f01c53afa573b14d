/*
 * Scrolls the list to the first menu item, then focuses it and stores its key in the shared
 * focused-element state.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

internal suspend fun focusFirstMenuItem(
    lazyListState: LazyListState,
    fixedItemsBeforeMenuItems: Int,
    menuItemFocusRequesters: List<FocusRequester>,
    TAG: String,
    currentFocusedElement: MutableState<String>
) {
    lazyListState.animateScrollToItem(index = fixedItemsBeforeMenuItems)
    // Throws if the requester list is empty.
    menuItemFocusRequesters[0].requestFocus()
    currentFocusedElement.value = "menu_item_0"
}
