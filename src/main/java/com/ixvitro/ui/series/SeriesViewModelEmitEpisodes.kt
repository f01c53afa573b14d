/*
 * Forwards the episode list of the given season to the collector, or emits a single empty list
 * when no season is given.
 */
package com.ixvitro.ui.series

import com.ixvitro.data.model.StreamItem
import com.ixvitro.data.model.SeasonItem
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun SeriesViewModel.emitEpisodes(
    collector: kotlinx.coroutines.flow.FlowCollector<List<StreamItem>>,
    season: SeasonItem?
) {
    val flow = if (season != null) {
        seriesRepository.getEpisodesForSeason(season.id)
    } else flowOf(emptyList())
    // emitAll suspends until the chosen flow completes, so a repository flow that keeps emitting
    // keeps this call open.
    collector.emitAll(flow)
}
