package com.ixvitro.data.repository

import com.ixvitro.data.local.MovieEntity
import com.ixvitro.domain.model.Movie
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes every upstream value through [WatchedMoviesMapCollector] on its way to the collector. */
class WatchedMoviesMapFlow(
    private val upstream: Flow<List<MovieEntity>>
) : Flow<List<Movie>> {
    override suspend fun collect(collector: FlowCollector<List<Movie>>) {
        // Each collect call re-collects upstream through a fresh wrapper, so this class caches
        // nothing between collectors.
        upstream.collect(WatchedMoviesMapCollector(collector))
    }
}
