/*
 * Passes each emitted entity list downstream as movies, keeping only entities whose
 * lastPlayedPositionSeconds is above zero. An entity at position 0 is dropped.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.local.MovieEntity
import com.ixvitro.data.local.toMovie
import com.ixvitro.domain.model.Movie
import kotlinx.coroutines.flow.FlowCollector

internal class WatchedMoviesMapCollector<T>(
    private val `$collector`: FlowCollector<List<Movie>>
) : FlowCollector<T> {
    public override suspend fun emit(value: T) {
        `$collector`.emit(
            (value as List<MovieEntity>).filter { it.lastPlayedPositionSeconds > 0L }.map {
                it.toMovie()
            }
        )
    }
}
