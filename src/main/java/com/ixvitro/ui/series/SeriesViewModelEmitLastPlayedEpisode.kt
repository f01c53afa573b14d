/*
 * Emits the series' last-played episode, or null, by searching the episode list of its stored
 * last-played season for the saved episode id.
 */
package com.ixvitro.ui.series

import com.ixvitro.data.model.SeriesItem
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun SeriesViewModel.emitLastPlayedEpisode(
    collector: kotlinx.coroutines.flow.FlowCollector<Any?>,
    series: SeriesItem?
) {
    // A null series and a null or blank episode id both give one null here, which is what makes
    // the !! below hold.
    val flow = if (series?.lastPlayedEpisodeId.isNullOrBlank()) {
        flowOf(null)
    } else {
        seriesRepository.getEpisodesForSeason(series!!.lastPlayedSeasonId.toString())
            .map { episodes -> episodes.firstOrNull { it.id == series.lastPlayedEpisodeId } }
    }
    collector.emitAll(flow)
}
