/*
 * Keeps the view model's selected list series valid as the list changes: an empty list clears it,
 * and an unset or absent selection, matched by seriesId, becomes the first series.
 */
package com.ixvitro.ui.series

import com.ixvitro.data.model.SeriesItem
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedSeriesCollector(private val viewModel: SeriesViewModel) : FlowCollector<List<SeriesItem>> {
    override suspend fun emit(value: List<SeriesItem>) {
        if (value.isNotEmpty()) {
            if (viewModel._selectedSeriesInList.value == null || value.none { it.seriesId == viewModel._selectedSeriesInList.value?.seriesId }) {
                viewModel._selectedSeriesInList.value = value.first()
            }
        } else {
            viewModel._selectedSeriesInList.value = null
        }
    }
}
