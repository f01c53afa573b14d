/*
 * Finds the first transport card by skipping the fixed items, every place card and the fixed items
 * between the two sections, scrolls there, focuses it and records "transport_card_0".
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

suspend fun focusFirstTransportCard(
    fixedItemsBeforePlaces: Int,
    placesOfInterest: List<PlaceOfInterest>,
    fixedItemsAfterPlacesBeforeTransport: Int,
    lazyListState: LazyListState,
    transportCardFocusRequesters: List<FocusRequester>,
    tag: String,
    currentFocusedElement: MutableState<String>
) {
    // For example, with 2 fixed items, 5 places and 1 fixed item after them, the first transport
    // card is at list index 2 + 5 + 1 = 8.
    val expectedScrollIndex = fixedItemsBeforePlaces + placesOfInterest.size + fixedItemsAfterPlacesBeforeTransport
    lazyListState.scrollToItem(expectedScrollIndex)
    transportCardFocusRequesters[0].requestFocus()
    currentFocusedElement.value = "transport_card_0"
}
