package com.ixvitro.ui.series.tv

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState

/**
 * Seri grid listesini şu anki [selectedSeriesItemIndex] konumuna kaydırır.
 */
suspend fun scrollSelectedSeriesIntoView(
    listGridState: LazyGridState,
    selectedSeriesItemIndex: MutableState<Int>
) {
    // Jumps instantly, without animation, unlike scrollAndFocusSeries, which animates.
    listGridState.scrollToItem(selectedSeriesItemIndex.value)
}
