/*
 * Turns a stream of episodes into watched flags by routing each collection through a new
 * EpisodeWatchedCollector.
 */
package com.ixvitro.ui.series

import com.ixvitro.data.model.StreamItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EpisodeWatchedFlow(private val source: Flow<StreamItem>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(EpisodeWatchedCollector(collector))
    }
}
