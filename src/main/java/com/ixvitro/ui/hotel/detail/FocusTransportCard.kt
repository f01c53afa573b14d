/*
 * Focuses the transport card at nextIndex: it finds the card's list position by adding every item
 * placed before transport, scrolls there, requests focus and records "transport_card_" plus the
 * index in shared state.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

suspend fun focusTransportCard(
    fixedItemsBeforePlaces: Int,
    placesOfInterest: List<PlaceOfInterest>,
    fixedItemsAfterPlacesBeforeTransport: Int,
    nextIndex: Int,
    lazyListState: LazyListState,
    transportCardFocusRequesters: List<FocusRequester>,
    tag: String,
    currentIndex: Int?,
    currentFocusedElement: MutableState<String>
) {
    // For example, with 2 fixed items, 4 places, 1 fixed item after them and nextIndex 2, the
    // target is list index 2 + 4 + 1 + 2 = 9.
    val expectedScrollIndex = fixedItemsBeforePlaces + placesOfInterest.size + fixedItemsAfterPlacesBeforeTransport + nextIndex
    lazyListState.scrollToItem(expectedScrollIndex)
    // nextIndex must lie within the requester list, or indexing throws.
    transportCardFocusRequesters[nextIndex].requestFocus()
    currentFocusedElement.value = "transport_card_$nextIndex"
}
