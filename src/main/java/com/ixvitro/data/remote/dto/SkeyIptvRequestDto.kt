package com.ixvitro.data.remote.dto

import com.google.gson.annotations.SerializedName

// Body of iptv_dns.php, under the same wire keys as the other lookup requests.
data class SkeyIptvRequestDto(
    @SerializedName("dsdp_id") val android_id: String,
    @SerializedName("action") val action: String,
    @SerializedName("s_key") val host: String,
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String
)
