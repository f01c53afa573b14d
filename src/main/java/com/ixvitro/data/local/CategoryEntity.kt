/*
 * Converts category rows to and from the domain Category, which has no createdAt.
 */
package com.ixvitro.data.local

import com.ixvitro.data.model.Category

// A row of the categories table; type is "live", "movie" or "series".
data class CategoryEntity(
    val id: String,
    val name: String,
    val type: String,
    val parentId: String?,
    val slug: String?,
    val createdAt: Long
)

/**
 * Holds one row of the series-per-category count query, read back by name.
 */
data class CategorySeriesCount(val categoryId: String, val seriesCount: Int)

fun CategoryEntity.toCategory(): Category = Category(id = id, name = name, type = type, parentId = parentId, slug = slug)

/**
 * createdAt is stamped with the current time at each conversion, not carried over from anywhere.
 */
fun Category.toCategoryEntity(): CategoryEntity =
    CategoryEntity(id = id, name = name, type = type, parentId = parentId, slug = slug, createdAt = System.currentTimeMillis())
