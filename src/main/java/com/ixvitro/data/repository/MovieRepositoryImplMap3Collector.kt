/*
 * Keeps only the category entities whose type is exactly "movie" and converts them to Category. If
 * none match, an empty list is still emitted.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.local.CategoryEntity
import com.ixvitro.data.local.toCategory
import com.ixvitro.domain.model.Category
import kotlinx.coroutines.flow.FlowCollector

internal class MovieRepositoryImplMap3Collector<T>(
    private val `$collector`: FlowCollector<List<Category>>
) : FlowCollector<T> {
    public override suspend fun emit(value: T) {
        `$collector`.emit(
            (value as List<CategoryEntity>).filter { it.type == "movie" }.map { it.toCategory() }
        )
    }
}
