/*
 * A guide entry with channel id, title, and Long start and end; the other fields may be null.
 */
package com.ixvitro.data.model

data class EpgProgram(
    val channelId: String,
    val title: String,
    val description: String?,
    val start: Long,
    val end: Long,
    val category: String?,
    val rating: String?,
    val imageUrl: String?
)
