/*
 * Makes the first series in the list the current one. It updates the view model and the index
 * state, jumps the grid to the top without animation, waits briefly, then requests focus on that
 * item by its seriesId string.
 */
package com.ixvitro.ui.series.tv

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.ixvitro.data.model.SeriesItem
import com.ixvitro.ui.series.SeriesViewModel
import kotlinx.coroutines.delay

/**
 * Seri grid listesinin ilk öğesini seçer, oraya kaydırır ve odaklanır.
 */
suspend fun focusFirstSeries(
    viewModel: SeriesViewModel,
    listGridState: LazyGridState,
    seriesItemFocusRequesters: Map<String, FocusRequester>,
    seriesToShow: List<SeriesItem>,
    selectedSeriesItemIndex: MutableState<Int>
) {
    // first() throws on an empty list, so callers must pass at least one series.
    val firstSeries = seriesToShow.first()
    viewModel.setSelectedSeriesInList(firstSeries)
    selectedSeriesItemIndex.value = 0
    listGridState.scrollToItem(0)
    // This 50 ms pause after scrolling gives the grid time to compose the item before focus is
    // requested.
    delay(50)
    // If no requester is registered under this id, focus does not move.
    seriesItemFocusRequesters[firstSeries.seriesId.toString()]?.requestFocus()
}
