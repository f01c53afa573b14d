/*
 * Animates the grid to the stored selected index, pauses 50 ms, then requests focus on the given
 * series by its seriesId string.
 */
package com.ixvitro.ui.series.tv

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.ixvitro.data.model.SeriesItem
import kotlinx.coroutines.delay

/**
 * Yeni seçilen seriye kaydırır ve odaklanır.
 */
suspend fun scrollAndFocusSeries(
    listGridState: LazyGridState,
    seriesItemFocusRequesters: Map<String, FocusRequester>,
    newlySelectedSeries: SeriesItem,
    selectedSeriesItemIndex: MutableState<Int>
) {
    // The scroll target comes from the index state, not from newlySelectedSeries, so the caller
    // must set the index to match beforehand.
    listGridState.animateScrollToItem(selectedSeriesItemIndex.value)
    delay(50)
    val focusRequester = seriesItemFocusRequesters[newlySelectedSeries.seriesId.toString()]
    // A missing requester means no focus change.
    focusRequester?.requestFocus()
}
