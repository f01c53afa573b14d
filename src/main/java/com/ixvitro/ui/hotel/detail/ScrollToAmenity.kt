/*
 * Jumps the list to an amenity row, focuses it and records its id in the shared focus state.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

// Scrolls the list to the given amenity, then moves focus to it
suspend fun scrollToAmenity(
    lazyListState: LazyListState,
    fixedItemsBeforeAmenities: Int,
    nextIndex: Int,
    amenityItemFocusRequesters: List<FocusRequester>,
    tag: String,
    currentIndex: Int?,
    currentFocusedElementState: MutableState<String>
) {
    // The list position is offset by the items placed before the amenities, so
    // fixedItemsBeforeAmenities = 1 and nextIndex = 2 scroll to position 3.
    lazyListState.scrollToItem(fixedItemsBeforeAmenities + nextIndex)
    // Scrolling happens before this call, so the target row is placed in the list before its
    // requester is asked for focus.
    amenityItemFocusRequesters[nextIndex].requestFocus()
    // This id matches the format HotelAmenitiesItemFocusChange writes.
    currentFocusedElementState.value = "amenity_item_$nextIndex"
}
