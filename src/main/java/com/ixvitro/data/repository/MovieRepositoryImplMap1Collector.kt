/*
 * Turns each emitted list of category counts into a map from categoryId to movieCount before
 * passing it downstream.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.local.MovieDao
import kotlinx.coroutines.flow.FlowCollector

internal class MovieRepositoryImplMap1Collector<T>(
    private val `$collector`: FlowCollector<Map<String, Int>>
) : FlowCollector<T> {
    public override suspend fun emit(value: T) {
        // If a categoryId repeats, associate keeps the last count, so [(a,2),(a,5)] becomes {a=5}.
        `$collector`.emit(
            (value as List<MovieDao.CategoryCount>).associate { it.categoryId to it.movieCount }
        )
    }
}
