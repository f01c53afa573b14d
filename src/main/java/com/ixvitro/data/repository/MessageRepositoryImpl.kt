/*
 * Fetches the logged-in user's app messages from the remote service as a cold flow that emits
 * exactly one list per collection. Each collection reads the current user once, adds the device's
 * Android ID, posts the request and drops messages that fail conversion or have expired. A missing
 * body, an unsuccessful response or a thrown exception all end in an empty list.
 */
package com.ixvitro.data.repository

import android.content.Context
import android.provider.Settings
import com.ixvitro.data.remote.api.MessageApiService
import com.ixvitro.data.remote.dto.MessageRequest
import com.ixvitro.data.remote.dto.toAppMessage
import com.ixvitro.domain.model.AppMessage
import com.ixvitro.domain.model.User
import com.ixvitro.domain.repository.MessageRepository
import com.ixvitro.domain.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import java.time.Instant

class MessageRepositoryImpl(
    private val messageApiService: MessageApiService,
    private val userRepository: UserRepository,
    private val context: Context
) : MessageRepository {
    private val TAG = "MessageRepositoryImpl"

    override fun getAppMessages(): Flow<List<AppMessage>> = flow {
        var result: List<AppMessage> = emptyList()
        try {
            // Only the first value of the user flow is taken, and a null user leads to empty
            // credentials rather than an early exit.
            val loggedInUser = userRepository.getLoggedInUser().first<User?>()
            val deviceId = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            ) ?: ""

            val sKey = loggedInUser?.s_key ?: ""
            val username = loggedInUser?.username ?: ""
            val password = loggedInUser?.password ?: ""

            val request = MessageRequest(
                sKey = sKey,
                username = username,
                password = password,
                dsdpId = deviceId
            )

            val response = messageApiService.getAppMessages(request)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                val rawMessages = body.messages ?: emptyList()
                // Messages that fail to convert or have already expired are skipped
                val list = rawMessages.mapNotNull { dto ->
                    try {
                        val message = dto.toAppMessage()
                        // Messages without an expiry are kept, and the current time is read per
                        // message, so an expiry equal to now is dropped.
                        if (message.expiryDate == null || message.expiryDate.isAfter(Instant.now())) {
                            message
                        } else null
                    } catch (e: Exception) {
                        null
                    }
                }
                result = list
            } else {
                // Closing the unread error body releases its resources.
                response.errorBody()?.close()
                result = emptyList()
            }
        } catch (e: Exception) {
            result = emptyList()
        }
        // Emitting outside the try means an exception thrown by the collector is not caught here
        // and replaced by an empty list.
        emit(result)
    }
}
