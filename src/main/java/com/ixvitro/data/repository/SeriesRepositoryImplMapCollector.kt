package com.ixvitro.data.repository

import com.ixvitro.data.local.SeriesEntity
import com.ixvitro.data.local.toSeriesItem
import kotlinx.coroutines.flow.FlowCollector

internal class SeriesRepositoryImplMapCollector(
    private val downstream: FlowCollector<List<*>>
) : FlowCollector<List<SeriesEntity>> {

    // Keeps only series that have been played and have a saved position.
    override suspend fun emit(value: List<SeriesEntity>) {
        // Both values must be positive, so an entry with a zero timestamp or zero position is
        // dropped.
        val items = value.filter { it.lastPlayedTimestamp > 0 && it.lastPlayedPositionSeconds > 0 }
            .map { it.toSeriesItem() }
        // An empty list is still emitted when nothing passes the filter.
        downstream.emit(items)
    }
}
