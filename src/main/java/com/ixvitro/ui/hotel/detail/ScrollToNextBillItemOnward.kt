/*
 * Scrolls to the bill row at nextIndex and waits for the animation. It then focuses that row and
 * writes its key to the shared focus state.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

suspend fun scrollToNextBillItemOnward(
    lazyListState: LazyListState,
    nextIndex: Int,
    billItemFocusRequesters: List<FocusRequester>,
    tag: String,
    currentIndex: Int?,
    currentFocusedElement: MutableState<String?>
) {
    // The first three list items precede the bill items
    lazyListState.animateScrollToItem(nextIndex + 3)

    // nextIndex must lie within the requesters list. For example, index 0 maps to list position 3.
    billItemFocusRequesters[nextIndex].requestFocus()
    currentFocusedElement.value = "bill_item_$nextIndex"
}
