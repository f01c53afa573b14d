/*
 * Gson-mapped request body that sends an s_key and a dsdp_id, with action defaulting to
 * get_user_info.
 */
package com.ixvitro.data.remote.dto

import com.google.gson.annotations.SerializedName

data class DnsRequestDto(
    @SerializedName("s_key")
    val sKey: String,
    @SerializedName("dsdp_id")
    val dsdpId: String,
    @SerializedName("action")
    val action: String = "get_user_info"
)
