package com.ixvitro.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Message request with parameters required for API
 */
data class MessageRequest(
    @SerializedName("action")
    val action: String = "get_message_info",
    
    @SerializedName("s_key")
    val sKey: String,
    
    @SerializedName("username")
    val username: String,
    
    @SerializedName("password")
    val password: String,
    
    @SerializedName("dsdp_id")
    val dsdpId: String
)
