/*
 * Holds one stream entry read from JSON, with each property bound to its snake_case key through
 * Gson's @SerializedName.
 */
package com.ixvitro.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by reflection, so a key missing from the JSON leaves the property
 * null even where the Kotlin type is non-null, such as name or categoryId.
 */
data class VodStreamDto(
    @SerializedName("num") val num: Int,
    @SerializedName("name") val name: String,
    @SerializedName("stream_type") val streamType: String,
    @SerializedName("stream_id") val streamId: Int,
    @SerializedName("stream_icon") val streamIcon: String?,
    @SerializedName("rating") val rating: String?,
    @SerializedName("rating_5based") val rating5Based: Double?,
    @SerializedName("tmdb") val tmdb: String?,
    @SerializedName("trailer") val trailer: String?,
    @SerializedName("added") val added: String?,
    @SerializedName("is_adult") val isAdult: Int?,
    @SerializedName("category_id") val categoryId: String,
    @SerializedName("category_ids") val categoryIds: List<Int>?, // Null olabilir
    @SerializedName("container_extension") val containerExtension: String?,
    @SerializedName("custom_sid") val customSid: String?,
    @SerializedName("direct_source") val directSource: String?
)
