/*
 * Passes each value from the wrapped flow through EpisodesForSeasonMapCollector before it reaches
 * the downstream collector, so the work happens again on every collect call.
 */
package com.ixvitro.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Bölüm listesi: StreamItem, bölüm numarasına göre sıralı. */
internal class EpisodesForSeasonFlow(
    private val unsafeTransform: Flow<Any?>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // A new mapping collector is made per collection, so concurrent collectors never share
        // one.
        unsafeTransform.collect(EpisodesForSeasonMapCollector(collector))
    }
}
