/*
 * Jumps to the first bill row. It scrolls the list there, focuses that row's requester, and then
 * stores the row's key.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

suspend fun scrollToFirstBillItem(
    lazyListState: LazyListState,
    billItemFocusRequesters: List<FocusRequester>,
    tag: String,
    currentFocusedElement: MutableState<String?>
) {
    // Position 3 is the first bill row, after the three header items. The requester list must not
    // be empty.
    lazyListState.animateScrollToItem(3) // Scroll to first bill item with offset
    billItemFocusRequesters[0].requestFocus()
    currentFocusedElement.value = "bill_item_0"
}
