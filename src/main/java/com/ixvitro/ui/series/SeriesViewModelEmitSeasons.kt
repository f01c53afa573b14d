/*
 * Forwards the season list of the given series to the collector, or emits a single empty list when
 * no series is given.
 */
package com.ixvitro.ui.series

import com.ixvitro.data.model.SeriesItem
import com.ixvitro.data.model.SeasonItem
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun SeriesViewModel.emitSeasons(
    collector: kotlinx.coroutines.flow.FlowCollector<List<SeasonItem>>,
    series: SeriesItem?
) {
    val flow = if (series != null) {
        // The lookup is keyed by the string form of seriesId.
        seriesRepository.getSeasonsForSeries(series.seriesId.toString())
    } else flowOf(emptyList())
    collector.emitAll(flow)
}
