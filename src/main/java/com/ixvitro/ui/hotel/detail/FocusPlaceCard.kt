/*
 * Moves focus to the place card at nextIndex: it scrolls so that card is in view, requests focus
 * through its requester and stores a key built from the index in shared state.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

suspend fun focusPlaceCard(
    lazyListState: LazyListState,
    fixedItemsBeforePlaces: Int,
    nextIndex: Int,
    placeCardFocusRequesters: List<FocusRequester>,
    tag: String,
    currentIndex: Int?,
    currentFocusedElement: MutableState<String>
) {
    // Place cards follow the fixed items, so with 2 fixed items a nextIndex of 3 maps to list
    // index 5.
    val expectedScrollIndex = fixedItemsBeforePlaces + nextIndex
    lazyListState.scrollToItem(expectedScrollIndex)
    // nextIndex must lie within the requester list, or indexing throws.
    placeCardFocusRequesters[nextIndex].requestFocus()
    currentFocusedElement.value = "place_card_$nextIndex"
}
