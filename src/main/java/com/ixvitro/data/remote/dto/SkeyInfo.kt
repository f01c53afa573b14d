package com.ixvitro.data.remote.dto

import com.google.gson.annotations.SerializedName

// The lookup answers: dns_api.php gives url and port, iptv_dns.php gives iptv_dns and iptv_port.
data class SkeyInfo(
    @SerializedName("url") val url: String?,
    @SerializedName("port") val port: String?,
    @SerializedName("iptv_dns") val iptvDns: String?,
    @SerializedName("iptv_port") val iptvPort: String?
)
