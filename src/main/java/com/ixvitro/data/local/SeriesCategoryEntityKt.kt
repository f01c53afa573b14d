/*
 * Converts series categories both ways between the app model and the stored entity, renaming id to
 * categoryId and back.
 */
@file:JvmName("SeriesCategoryEntityKt")

package com.ixvitro.data.local

import com.ixvitro.data.model.SeriesCategory

fun SeriesCategoryEntity.toSeriesCategory(): SeriesCategory {
    return SeriesCategory(id = categoryId, name = name)
}

fun SeriesCategory.toSeriesCategoryEntity(): SeriesCategoryEntity {
    return SeriesCategoryEntity(categoryId = id, name = name)
}
