/*
 * For each emitted episode list, forwards the episode whose id equals the series' last played
 * episode id, or null if none matches.
 */
package com.ixvitro.ui.series

import com.ixvitro.data.model.SeriesItem
import com.ixvitro.data.model.StreamItem
import kotlinx.coroutines.flow.FlowCollector

class LastPlayedEpisodeCollector(
    private val downstream: FlowCollector<StreamItem?>,
    private val seriesItem: SeriesItem
) : FlowCollector<List<StreamItem>> {
    override suspend fun emit(value: List<StreamItem>) {
        downstream.emit(value.find { it.id == seriesItem.lastPlayedEpisodeId })
    }
}
