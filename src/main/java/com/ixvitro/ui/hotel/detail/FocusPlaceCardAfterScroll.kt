/*
 * Suspends while the list animates to row fixedItemsBeforePlaces + nextIndex, and only then
 * requests focus on place card nextIndex. It then records place_card_<nextIndex> as the focused
 * element.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

suspend fun focusPlaceCardAfterScroll(lazyListState: LazyListState, fixedItemsBeforePlaces: Int, nextIndex: Int, placeCardFocusRequesters: List<FocusRequester>, tag: String, currentIndex: Int?, currentFocusedElement: MutableState<String>) {
    lazyListState.animateScrollToItem(fixedItemsBeforePlaces + nextIndex)
    placeCardFocusRequesters[nextIndex].requestFocus()
    currentFocusedElement.value = "place_card_$nextIndex"
}
