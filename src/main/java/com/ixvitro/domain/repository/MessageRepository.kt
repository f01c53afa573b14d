/*
 * Exposes the server messages as a Flow of domain AppMessage values.
 */
package com.ixvitro.domain.repository

import com.ixvitro.domain.model.AppMessage
import kotlinx.coroutines.flow.Flow

interface MessageRepository {
    fun getAppMessages(): Flow<List<AppMessage>>
}
