/*
 * Gson-mapped response whose nullable skeyInfo stays null when skey_info is absent.
 */
package com.ixvitro.data.remote.dto

import com.google.gson.annotations.SerializedName

data class DnsResponseDto(
    @SerializedName("skey_info")
    val skeyInfo: SkeyInfo?
)
