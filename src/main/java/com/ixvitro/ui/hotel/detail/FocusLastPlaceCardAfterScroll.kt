/*
 * Animates the list to row fixedItemsBeforePlaces + lastPlaceIndex (for example, 3 + 4 gives row
 * 7). After the scroll completes, it focuses that place card and stores place_card_<index> in the
 * shared focus state.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

suspend fun focusLastPlaceCardAfterScroll(lazyListState: LazyListState, fixedItemsBeforePlaces: Int, lastPlaceIndex: Int, placeCardFocusRequesters: List<FocusRequester>, tag: String, currentFocusedElement: MutableState<String>) {
    lazyListState.animateScrollToItem(fixedItemsBeforePlaces + lastPlaceIndex)
    placeCardFocusRequesters[lastPlaceIndex].requestFocus()
    currentFocusedElement.value = "place_card_$lastPlaceIndex"
}
