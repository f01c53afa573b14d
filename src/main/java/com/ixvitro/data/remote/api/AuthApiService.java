package com.ixvitro.data.remote.api;

import com.ixvitro.data.remote.dto.LoginResponseDto;
import com.ixvitro.data.remote.dto.SkeyIptvRequestDto;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AuthApiService {

    @GET
    Object loginWithGet(@Url String query, Continuation<? super Response<LoginResponseDto>> continuation);

    /**
     * The address also comes entirely from the argument here. The DTO is serialized by the
     * configured converter.
     */
    @POST
    Object postSkeyIptv(@Url String str, @Body SkeyIptvRequestDto skeyIptvRequestDto, Continuation<? super Response<LoginResponseDto>> continuation);
}
