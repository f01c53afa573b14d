/*
 * Immutable app message record; a null expiryDate is allowed, and cycles carries no range check.
 */
package com.ixvitro.domain.model

import java.time.Instant

data class AppMessage(
    val id: String,
    val messageType: AppMessageType,
    val title: String,
    val text: String,
    val priority: AppMessagePriority,
    val expiryDate: Instant?,
    val cycles: Int,
)
