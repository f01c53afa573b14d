/*
 * One live channel of get_live_streams as Gson reads it.
 */
package com.ixvitro.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * streamId and name are the only non-nullable fields; the rest may be absent.
 */
data class LiveStreamDto(
    @SerializedName("num") val num: Int?,
    @SerializedName("name") val name: String,
    @SerializedName("stream_type") val streamType: String?,
    @SerializedName("stream_id") val streamId: Int,
    @SerializedName("stream_icon") val streamIcon: String?,
    @SerializedName("epg_channel_id") val epgChannelId: String?,
    @SerializedName("category_id") val categoryId: String?
)
