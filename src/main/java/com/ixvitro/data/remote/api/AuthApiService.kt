/*
 * Sign-in calls. @Url gives each call its whole address, which overrides the base. The raw
 * Response lets callers check the HTTP status before reading the LoginResponseDto body.
 */
package com.ixvitro.data.remote.api

import com.ixvitro.data.remote.dto.LoginResponseDto
import com.ixvitro.data.remote.dto.SkeyIptvRequestDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface AuthApiService {
    @GET
    suspend fun loginWithGet(@Url query: String): Response<LoginResponseDto>

    @POST
    suspend fun postSkeyIptv(@Url str: String, @Body skeyIptvRequestDto: SkeyIptvRequestDto): Response<LoginResponseDto>
}
