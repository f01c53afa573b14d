/*
 * Fetches the EPG XML at a caller-given address as one String.
 */
package com.ixvitro.data.remote.api

import retrofit2.http.GET
import retrofit2.http.Url

interface EpgApiService {
    @GET
    suspend fun downloadEpgXml(@Url str: String?): String
}
