/*
 * Keeps the view model's selected season valid against each new season list: an empty list clears
 * it, and a list without the current selection switches to the first season.
 */
package com.ixvitro.ui.series

import com.ixvitro.data.model.SeasonItem
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedSeasonCollector(private val viewModel: SeriesViewModel) : FlowCollector<List<SeasonItem>> {
    override suspend fun emit(value: List<SeasonItem>) {
        if (value.isNotEmpty()) {
            if (viewModel._selectedSeasonInDetail.value == null || value.none { it.id == viewModel._selectedSeasonInDetail.value?.id }) {
                viewModel._selectedSeasonInDetail.value = value.first()
            }
        } else {
            viewModel._selectedSeasonInDetail.value = null
        }
    }
}
