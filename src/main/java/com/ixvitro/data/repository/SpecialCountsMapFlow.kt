/*
 * Exposes a flow of count-row lists as a flow of id-to-count maps.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.local.CategorySeriesCount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SpecialCountsMapFlow(private val `$this_unsafeFlow`: Flow<List<CategorySeriesCount>>) : Flow<Map<String, Int>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Int>>) {
        // Each collect starts the upstream flow anew and wraps the caller's collector in a mapping
        // one.
        `$this_unsafeFlow`.collect(SpecialCountsMapCollector(collector))
    }
}
