package com.ixvitro.data.remote.api;

import com.ixvitro.data.remote.dto.MessageRequest;
import com.ixvitro.data.remote.dto.ServerMessagesResponseDto;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MessageApiService {

    /**
     * Relative path against the base URL. The Response return lets callers read error codes
     * without catching an exception.
     */
    @POST("messages.php")
    Object getAppMessages(@Body MessageRequest messageRequest, Continuation<? super Response<ServerMessagesResponseDto>> continuation);
}
