package com.ixvitro.data.remote.dto

import com.google.gson.annotations.SerializedName
import com.ixvitro.domain.model.AppMessage
import com.ixvitro.domain.model.AppMessagePriority
import com.ixvitro.domain.model.AppMessageType
import java.time.Instant

// messages.php
data class ServerMessagesResponseDto(
    @SerializedName("messages") val messages: List<ServerMessageDto>?
)

data class ServerMessageDto(
    @SerializedName("id") val id: String,
    @SerializedName("message_type") val messageType: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("priority") val priority: String?,
    @SerializedName("expiry_date") val expiryDate: String?,
    @SerializedName("cycles") val cycles: Int?
)

// Unknown types and priorities become UNKNOWN; the expiry is an ISO-8601 instant. A message without
// cycles runs twice, as the ticker does by default.
fun ServerMessageDto.toAppMessage() = AppMessage(
    id = id,
    messageType = AppMessageType.entries.firstOrNull { it.name == messageType } ?: AppMessageType.UNKNOWN,
    title = title.orEmpty(),
    text = text.orEmpty(),
    priority = AppMessagePriority.entries.firstOrNull { it.name == priority } ?: AppMessagePriority.UNKNOWN,
    expiryDate = expiryDate?.let { Instant.parse(it) },
    cycles = cycles ?: 2
)
