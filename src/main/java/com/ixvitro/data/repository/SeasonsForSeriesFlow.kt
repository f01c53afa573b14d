/*
 * Wraps a flow of seasons with their episodes so collectors receive only a list of season items.
 */
package com.ixvitro.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Sezon listesi: yalnızca sezon bilgisi. */
internal class SeasonsForSeriesFlow(
    private val unsafeTransform: Flow<Any?>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        unsafeTransform.collect(SeasonsForSeriesMapCollector(collector))
    }
}
