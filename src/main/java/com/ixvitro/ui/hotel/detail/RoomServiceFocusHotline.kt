/*
 * Scrolls the list to the hotline entry below the menu items, then focuses it and records it as
 * the focused element.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

internal suspend fun focusHotline(
    lazyListState: LazyListState,
    fixedItemsBeforeMenuItems: Int,
    menuItems: List<MenuItemData>,
    hotlineFocusRequester: FocusRequester,
    TAG: String,
    currentFocusedElement: MutableState<String>
) {
    // The hotline item follows the menu items and the divider
    val hotlineIndex = fixedItemsBeforeMenuItems + menuItems.size + 1
    // For example, 3 fixed items and 4 menu items give list index 3 + 4 + 1 = 8.
    lazyListState.animateScrollToItem(index = hotlineIndex)
    hotlineFocusRequester.requestFocus()
    currentFocusedElement.value = "hotline_info"
}
