/*
 * Wraps a flow of entity lists so that collecting it yields series-item lists.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.local.SeriesEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SpecialSeriesMap5Flow(private val `$this_unsafeFlow`: Flow<List<SeriesEntity>>) : Flow<List<SeriesItem>> {
    override suspend fun collect(collector: FlowCollector<List<SeriesItem>>) {
        // Each collect runs the upstream flow again, routed through a new converting collector.
        `$this_unsafeFlow`.collect(SpecialSeriesMap5Collector(collector))
    }
}
