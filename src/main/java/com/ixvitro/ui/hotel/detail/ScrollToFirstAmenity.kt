/*
 * Scrolls the lazy list to the first amenity, focuses it, and records its focus key.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

suspend fun scrollToFirstAmenity(
    lazyListState: LazyListState,
    fixedItemsBeforeAmenities: Int,
    amenityItemFocusRequesters: List<FocusRequester>,
    tag: String,
    currentFocusedElementState: MutableState<String>
) {
    lazyListState.scrollToItem(fixedItemsBeforeAmenities)
    // Needs a non-empty requester list, because index zero is taken as the first amenity.
    amenityItemFocusRequesters[0].requestFocus()
    currentFocusedElementState.value = "amenity_item_0"
}
