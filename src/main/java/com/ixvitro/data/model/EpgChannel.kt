/*
 * A guide channel with id and name; icon and url may be null.
 */
package com.ixvitro.data.model

data class EpgChannel(
    val id: String,
    val name: String,
    val iconUrl: String?,
    val url: String?
)
