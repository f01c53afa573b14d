/*
 * Turns a flow of episode lists into a flow of one fixed series' last played episode, using a
 * fresh LastPlayedEpisodeCollector per collection.
 */
package com.ixvitro.ui.series

import com.ixvitro.data.model.SeriesItem
import com.ixvitro.data.model.StreamItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastPlayedEpisodeFlow(
    private val source: Flow<List<StreamItem>>,
    private val seriesItem: SeriesItem
) : Flow<StreamItem?> {
    override suspend fun collect(collector: FlowCollector<StreamItem?>) {
        source.collect(LastPlayedEpisodeCollector(collector, seriesItem))
    }
}
