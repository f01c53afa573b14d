/*
 * Wraps a flow of category entity lists. Each collected list is filtered and converted to domain
 * categories by MovieRepositoryImplMap3Collector.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.local.CategoryEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.ixvitro.domain.model.Category

internal class MovieRepositoryImplMap3(
    private val `$this_map`: Flow<List<CategoryEntity>>
) : Flow<List<Category>> {
    public override suspend fun collect(collector: FlowCollector<List<Category>>) {
        `$this_map`.collect(MovieRepositoryImplMap3Collector<List<CategoryEntity>>(collector))
    }
}
