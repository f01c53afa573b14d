/*
 * Brings the first place card into view by scrolling the list to where places begin, then focuses
 * it and stores its key "place_card_0" in the shared focus state.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

suspend fun focusFirstPlaceCard(
    lazyListState: LazyListState,
    fixedItemsBeforePlaces: Int,
    placeCardFocusRequesters: List<FocusRequester>,
    tag: String,
    currentFocusedElement: MutableState<String>
) {
    lazyListState.scrollToItem(fixedItemsBeforePlaces)
    // The requester list must not be empty, or indexing throws; scrolling first means the card is
    // already laid out when focus is requested.
    placeCardFocusRequesters[0].requestFocus()
    currentFocusedElement.value = "place_card_0"
}
