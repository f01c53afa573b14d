/*
 * Forwards each emitted list of category entities downstream as a filtered list of categories.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.local.CategoryEntity
import com.ixvitro.data.local.toCategory
import kotlinx.coroutines.flow.FlowCollector

internal class SpecialCategoryMap3Collector(private val `$this_unsafeFlow`: FlowCollector<List<Category>>) : FlowCollector<List<CategoryEntity>> {
    /**
     * Filtering happens before conversion, so an input with no matching entries still emits an
     * empty list rather than being skipped.
     */
    override suspend fun emit(value: List<CategoryEntity>) {
        // Only categories of type "series" are passed on
        `$this_unsafeFlow`.emit(value.filter { it.type == "series" }.map { entity ->
            entity.toCategory()
        })
    }
}
