/*
 * Adapts a flow of series entity lists: collecting it collects the upstream and passes each list
 * through SeriesRepositoryImplMapCollector for filtering and mapping.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.local.SeriesEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SeriesRepositoryImplMapFlow(
    private val upstream: Flow<List<SeriesEntity>>
) : Flow<List<*>> {

    override suspend fun collect(collector: FlowCollector<List<*>>) {
        upstream.collect(SeriesRepositoryImplMapCollector(collector))
    }
}
