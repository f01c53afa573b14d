/*
 * Exposes a flow of category-entity lists as a flow of filtered category lists.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.local.CategoryEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SpecialCategoryMap3Flow(private val `$this_unsafeFlow`: Flow<List<CategoryEntity>>) : Flow<List<Category>> {
    override suspend fun collect(collector: FlowCollector<List<Category>>) {
        // Every collect restarts the upstream flow with a fresh filtering collector around the
        // caller's collector.
        `$this_unsafeFlow`.collect(SpecialCategoryMap3Collector(collector))
    }
}
