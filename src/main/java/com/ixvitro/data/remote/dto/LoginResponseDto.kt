/*
 * Holds the parsed login reply; every field is nullable, so user, server and key info may each be
 * missing and must be checked before use.
 */
package com.ixvitro.data.remote.dto

import com.google.gson.annotations.SerializedName
import com.ixvitro.data.model.ServerInfo
import com.ixvitro.data.model.UserInfo

data class LoginResponseDto(
    @SerializedName("user_info")
    val userInfo: UserInfo?,
    @SerializedName("server_info")
    val serverInfo: ServerInfo?,
    @SerializedName("skey_info")
    val skeyInfo: SkeyInfo?,
    val status: String? = null,
    val message: String? = null
)
