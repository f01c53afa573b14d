/*
 * Buckets series items under their category name, keeping input order inside each bucket.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.model.Category
import com.ixvitro.data.model.SeriesItem

/** Dizi item'ları: kategori adına göre grupla; bilinmeyenler "Diğer" altına. */
internal suspend fun groupedSeriesItems(
    seriesItems: List<SeriesItem>,
    categories: List<Category>,
): Map<String, List<SeriesItem>> {
    // If two categories share an id, the later name wins.
    val idToName = categories.associate { it.id to it.name }
    val grouped = mutableMapOf<String, MutableList<SeriesItem>>()
    for (item in seriesItems) {
        // A null categoryId and an id with no matching category both fall under "Diğer".
        val key = item.categoryId?.let { idToName[it] } ?: "Diğer"
        grouped.getOrPut(key) { mutableListOf() }.add(item)
    }
    // Keys keep the order in which each name first appeared.
    return grouped.mapValues { it.value.toList() }.toMap()
}
