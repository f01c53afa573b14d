/*
 * Posts a MessageRequest to messages.php under the message base and returns the raw Response
 * around the server messages.
 */
package com.ixvitro.data.remote.api

import com.ixvitro.data.remote.dto.MessageRequest
import com.ixvitro.data.remote.dto.ServerMessagesResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface MessageApiService {
    @POST("messages.php")
    suspend fun getAppMessages(@Body messageRequest: MessageRequest): Response<ServerMessagesResponseDto>
}
