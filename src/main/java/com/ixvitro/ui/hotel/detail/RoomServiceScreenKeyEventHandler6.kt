/*
 * Scrolls the lazy list past the menu entries, moves focus to the hotline element and records
 * "hotline_info" as the focused element, in that order.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

suspend fun roomServiceScreenKeyEventHandler6(
    lazyListState: LazyListState,
    fixedItemsBeforeMenuItems: Int,
    menuItems: List<MenuItemData>,
    hotlineFocusRequester: FocusRequester,
    tag: String,
    currentFocusedElement: MutableState<String?>
){
    // With 3 fixed items and 5 menu items the target index is 3 + 5 + 1 = 9, the second item after
    // the last menu item.
    lazyListState.scrollToItem(fixedItemsBeforeMenuItems + menuItems.size + 1)
    hotlineFocusRequester.requestFocus()
    currentFocusedElement.value = "hotline_info"
}
