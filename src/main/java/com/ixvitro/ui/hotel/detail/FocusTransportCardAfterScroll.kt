/*
 * Scrolls to a transport card and then focuses it. It finds the card's row by skipping the rows
 * before the places, every place card, and the rows between the two sections, then records
 * transport_card_<nextIndex>.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

suspend fun focusTransportCardAfterScroll(fixedItemsBeforePlaces: Int, placesOfInterest: List<PlaceOfInterest>, fixedItemsAfterPlacesBeforeTransport: Int, nextIndex: Int, lazyListState: LazyListState, transportCardFocusRequesters: List<FocusRequester>, tag: String, currentIndex: Int?, currentFocusedElement: MutableState<String>) {
    // With 3 leading rows, 4 places and 2 in-between rows, the section starts at row 9, so
    // transport 1 lands at row 10.
    val transportSectionStartIndex = fixedItemsBeforePlaces + placesOfInterest.size + fixedItemsAfterPlacesBeforeTransport
    val targetIndex = transportSectionStartIndex + nextIndex
    lazyListState.animateScrollToItem(targetIndex)
    transportCardFocusRequesters[nextIndex].requestFocus()
    currentFocusedElement.value = "transport_card_$nextIndex"
}
