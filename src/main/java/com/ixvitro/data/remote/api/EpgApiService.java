package com.ixvitro.data.remote.api;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface EpgApiService {

    /**
     * The body is returned as a plain String rather than a Response, so a non-2xx status raises an
     * exception.
     */
    @GET
    Object downloadEpgXml(@Url String str, Continuation<? super String> continuation);
}
