/*
 * Turns a flow of per-category movie count lists into a flow of maps, sending each upstream list
 * through MovieRepositoryImplMap1Collector as it is collected.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.local.MovieDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MovieRepositoryImplMap1(
    private val `$this_map`: Flow<List<MovieDao.CategoryCount>>
) : Flow<Map<String, Int>> {
    public override suspend fun collect(collector: FlowCollector<Map<String, Int>>) {
        `$this_map`.collect(MovieRepositoryImplMap1Collector<List<MovieDao.CategoryCount>>(collector))
    }
}
