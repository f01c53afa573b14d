/*
 * Feeds the collector from movieDao.getRecentlyWatchedMovies(5). Each list drops entries with no
 * saved play position and is then mapped to Movie.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.local.toMovie
import com.ixvitro.domain.model.Movie
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/**
 * emitAll suspends until the DAO flow ends. The filter runs after the 5 passed to the DAO, so
 * fewer than five movies can arrive.
 */
internal suspend fun MovieRepositoryImpl.recentlyWatchedFlatMapLatest(
    collector: FlowCollector<List<Movie>>,
    value: Unit
) {
    // Only movies that have actually been played count as watched
    collector.emitAll(
        movieDao.getRecentlyWatchedMovies(5).map { entities ->
            entities.filter { it.lastPlayedPositionSeconds > 0L }.map { it.toMovie() }
        }
    )
}
