/*
 * Forwards each emitted list of series entities to the wrapped collector as series items.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.local.SeriesEntity
import com.ixvitro.data.local.toSeriesItem
import kotlinx.coroutines.flow.FlowCollector

internal class SpecialSeriesMap2Collector(private val `$this_unsafeFlow`: FlowCollector<List<SeriesItem>>) : FlowCollector<List<SeriesEntity>> {
    override suspend fun emit(value: List<SeriesEntity>) {
        // The mapping keeps input order and size, and an empty list is still emitted.
        `$this_unsafeFlow`.emit(value.map { entity ->
            entity.toSeriesItem()
        })
    }
}
