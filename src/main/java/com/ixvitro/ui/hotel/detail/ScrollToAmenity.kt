package com.ixvitro.ui.hotel.detail

import A.I_2
import P.Y_2
import f0.n_2

// Scrolls the list to the given amenity, then moves focus to it
suspend fun scrollToAmenity(
    lazyListState: I_2,
    fixedItemsBeforeAmenities: Int,
    nextIndex: Int,
    amenityItemFocusRequesters: List<n_2>,
    tag: String,
    currentIndex: Int?,
    currentFocusedElement: Y_2<String>
) {
    // With one fixed item ahead of the amenities, nextIndex 2 gives list position 3.
    val itemIndex = fixedItemsBeforeAmenities + nextIndex
    I_2.f(lazyListState, itemIndex)
    // Focus is requested only after f returns. nextIndex must be a valid index into
    // amenityItemFocusRequesters.
    amenityItemFocusRequesters[nextIndex].a()
    // Uses the same id format as HotelAmenitiesItemFocusChange, so both paths record the item
    // identically.
    setCurrentFocusedElement(currentFocusedElement, "amenity_item_$nextIndex")
}
