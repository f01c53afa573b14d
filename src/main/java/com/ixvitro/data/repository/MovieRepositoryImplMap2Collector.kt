/*
 * Converts each emitted entity list into a list of Movie objects with the same length and order,
 * then passes it downstream.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.local.MovieEntity
import com.ixvitro.data.local.toMovie
import com.ixvitro.domain.model.Movie
import kotlinx.coroutines.flow.FlowCollector

internal class MovieRepositoryImplMap2Collector<T>(
    private val `$collector`: FlowCollector<List<Movie>>
) : FlowCollector<T> {
    public override suspend fun emit(value: T) {
        `$collector`.emit((value as List<MovieEntity>).map { it.toMovie() })
    }
}
