/*
 * Wraps a flow of movie entity lists. Each list reaching a collector is first converted to domain
 * movies by MovieRepositoryImplMap4Collector.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.local.MovieEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.ixvitro.domain.model.Movie

internal class MovieRepositoryImplMap4(
    private val `$this_map`: Flow<List<MovieEntity>>
) : Flow<List<Movie>> {
    public override suspend fun collect(collector: FlowCollector<List<Movie>>) {
        `$this_map`.collect(MovieRepositoryImplMap4Collector<List<MovieEntity>>(collector))
    }
}
