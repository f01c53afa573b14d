/*
 * Maps each emitted, possibly null, SeriesEntity to a Boolean favorite flag.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.local.SeriesEntity
import kotlinx.coroutines.flow.FlowCollector

internal class IsSeriesFavoriteMapCollector(
    private val unsafeFlow: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null value, meaning no entity was found, is forwarded as false.
        val e = value as SeriesEntity?
        unsafeFlow.emit(e?.isFavorite ?: false)
    }
}
