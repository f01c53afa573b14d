/*
 * Chooses which series list to show by combining six flows, which must be passed in this order:
 * visible series, category id, categories, series grouped by category name, favourites, watched.
 */
package com.ixvitro.ui.series

import com.ixvitro.data.model.Category
import com.ixvitro.data.model.SeriesItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombinedSeriesFlow(private val flows: List<Flow<Any?>>) : Flow<List<SeriesItem>> {
    override suspend fun collect(collector: FlowCollector<List<SeriesItem>>) {
        // Nothing is emitted until every flow has produced a value; after that, any emission
        // reruns the selection.
        combine(flows) { args: Array<Any?> ->
            val visibleSeries = args[0] as List<SeriesItem>
            val categoryId = args[1] as String?
            val allCategories = args[2] as List<Category>
            val moviesByCategory = args[3] as Map<String, List<SeriesItem>>
            val favoriteSeries = args[4] as List<SeriesItem>
            val watchedSeries = args[5] as List<SeriesItem>

            when (categoryId) {
                "FAVORITES" -> favoriteSeries
                "WATCHED" -> watchedSeries
                null -> visibleSeries
                else -> {
                    // A known id is looked up to get its name, which keys the grouped map; an
                    // unknown id gives an empty list.
                    val categoryName = allCategories.find { it.id == categoryId }?.name
                    if (categoryName != null) {
                        moviesByCategory[categoryName] ?: emptyList()
                    } else {
                        emptyList()
                    }
                }
            }
        }.collect(collector)
    }
}
