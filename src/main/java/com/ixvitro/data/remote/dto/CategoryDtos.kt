/*
 * Three identically shaped Gson classes, one per content kind, so each list deserializes into its
 * own type.
 */
package com.ixvitro.data.remote.dto

import com.google.gson.annotations.SerializedName

// The panel's category lists (get_live_categories, get_vod_categories, get_series_categories).

data class LiveCategoryDto(
    @SerializedName("category_id") val categoryId: String,
    @SerializedName("category_name") val categoryName: String,
    @SerializedName("parent_id") val parentId: Any?
)

/**
 * parentId is typed Any?, so Gson keeps whatever JSON value arrives; a number comes back as a
 * Double and text as a String.
 */
data class VodCategoryDto(
    @SerializedName("category_id") val categoryId: String,
    @SerializedName("category_name") val categoryName: String,
    @SerializedName("parent_id") val parentId: Any?
)

data class SeriesCategoryDto(
    @SerializedName("category_id") val categoryId: String,
    @SerializedName("category_name") val categoryName: String,
    @SerializedName("parent_id") val parentId: Any?
)
