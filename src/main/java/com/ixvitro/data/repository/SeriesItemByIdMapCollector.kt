/*
 * Converts each emitted, possibly null, SeriesEntity into a SeriesItem for the downstream
 * collector.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.local.SeriesEntity
import com.ixvitro.data.local.toSeriesItem
import kotlinx.coroutines.flow.FlowCollector

internal class SeriesItemByIdMapCollector(
    private val unsafeFlow: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A missing entity stays null downstream instead of being replaced by a default.
        val e = value as SeriesEntity?
        unsafeFlow.emit(e?.toSeriesItem())
    }
}
