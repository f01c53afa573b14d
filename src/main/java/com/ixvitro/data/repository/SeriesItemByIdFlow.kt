/*
 * Wraps a flow of series entities so collectors receive SeriesItem values, or null, instead.
 */
package com.ixvitro.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SeriesItemByIdFlow(
    private val unsafeTransform: Flow<Any?>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        unsafeTransform.collect(SeriesItemByIdMapCollector(collector))
    }
}
