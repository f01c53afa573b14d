/*
 * Account details read from JSON with Gson, where each @SerializedName maps a snake_case key onto
 * a camelCase property.
 */
package com.ixvitro.data.model

import com.google.gson.annotations.SerializedName

/**
 * Properties without the annotation match JSON keys of the same name, such as username, auth and
 * status.
 */
data class UserInfo(
    val username: String,
    val password: String,
    val message: String,
    val auth: Int,
    val status: String,
    @SerializedName("exp_date") val expDate: String,
    @SerializedName("is_trial") val isTrial: String,
    @SerializedName("active_cons") val activeConnections: Int,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("max_connections") val maxConnections: Int,
    @SerializedName("allowed_output_formats") val allowedOutputFormats: List<String>
)
