/*
 * Server url, port and protocol as Gson reads them.
 */
package com.ixvitro.data.model

import com.google.gson.annotations.SerializedName

data class ServerInfo(
    val url: String?,
    val port: String?,
    @SerializedName("server_protocol") val serverProtocol: String?
)
