/*
 * Forwards each list of count rows downstream as a map from category id to count.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.local.CategorySeriesCount
import kotlinx.coroutines.flow.FlowCollector

internal class SpecialCountsMapCollector(private val `$this_unsafeFlow`: FlowCollector<Map<String, Int>>) : FlowCollector<List<CategorySeriesCount>> {
    override suspend fun emit(value: List<CategorySeriesCount>) {
        // When a category id repeats, the later row's count wins.
        `$this_unsafeFlow`.emit(value.associate { row ->
            row.categoryId to row.seriesCount
        })
    }
}
