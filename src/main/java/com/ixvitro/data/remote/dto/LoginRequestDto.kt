/*
 * Carries the login credentials together with action, s_key and dsdp_id; under Gson, unannotated
 * fields serialize under their own property names.
 */
package com.ixvitro.data.remote.dto

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class LoginRequestDto(
    val username: String,
    val password: String,
    @SerializedName("action")
    val action: String,
    @SerializedName("s_key")
    val s_key: String,
    @SerializedName("dsdp_id")
    val dsdp_id: String
)
