/*
 * Converts every emitted list of series entities into series items for the downstream collector.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.local.SeriesEntity
import com.ixvitro.data.local.toSeriesItem
import kotlinx.coroutines.flow.FlowCollector

internal class SpecialSeriesMap4Collector(private val `$this_unsafeFlow`: FlowCollector<List<SeriesItem>>) : FlowCollector<List<SeriesEntity>> {
    override suspend fun emit(value: List<SeriesEntity>) {
        // Items keep their input order, and an empty input produces an empty emission.
        `$this_unsafeFlow`.emit(value.map { entity ->
            entity.toSeriesItem()
        })
    }
}
