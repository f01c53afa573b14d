package com.ixvitro.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Data class to represent M3U file data.
 */
@Serializable
data class M3uFileDto(
    val url: String,
    val content: String
)
