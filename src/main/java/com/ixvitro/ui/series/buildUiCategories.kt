/*
 * Builds the category menu in a fixed order: the all-items entry, then the saved-list and history
 * entries, then each data category in its given order.
 */
package com.ixvitro.ui.series

import com.ixvitro.data.model.Category
import com.ixvitro.data.model.SeriesItem
import com.ixvitro.ui.components.MenuCategoryItem

internal fun buildUiCategories(
    categories: List<Category>,
    categoryCounts: Map<String, Int>,
    favSeries: List<SeriesItem>,
    watchSeries: List<SeriesItem>
): List<MenuCategoryItem> {
    val uiCat = mutableListOf<MenuCategoryItem>()
    // This is the only entry built here with a null id.
    uiCat.add(MenuCategoryItem(null, "TÜMÜ"))
    
    // Each of these two entries appears only when its list is non-empty, so with both lists empty
    // the result is the all-items entry followed by the categories.
    if (favSeries.isNotEmpty()) uiCat.add(MenuCategoryItem("FAVORITES", "LİSTEM"))
    if (watchSeries.isNotEmpty()) uiCat.add(MenuCategoryItem("WATCHED", "GEÇMİŞ"))
    
    uiCat.addAll(categories.map { cat ->
        MenuCategoryItem(id = cat.id, displayName = cat.name)
    })
    return uiCat
}
