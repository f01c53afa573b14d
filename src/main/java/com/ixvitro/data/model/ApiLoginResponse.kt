/*
 * Gson fills this login reply from the user_info and server_info JSON keys.
 */
package com.ixvitro.data.model

import com.google.gson.annotations.SerializedName

data class ApiLoginResponse(
    @SerializedName("user_info") val userInfo: UserInfo,
    @SerializedName("server_info") val serverInfo: ServerInfo
)
