package com.ixvitro.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes every upstream value through [WatchedMoviesMapCollector] on its way to the collector. */
class WatchedMoviesMapFlow(
    private val upstream: Flow<List<MovieWatchEntity>>
) : Flow<Map<String?, MovieWatchEntity>> {
    override suspend fun collect(collector: FlowCollector<Map<String?, MovieWatchEntity>>) {
        // Each collect call re-collects upstream through a fresh wrapper, so this class caches
        // nothing between collectors.
        upstream.collect(WatchedMoviesMapCollector(collector))
    }
}
