/*
 * Reads tmdb_trends.json, the trending TMDB id lists, relative to the TMDB base.
 */
package com.ixvitro.data.remote.api

import com.ixvitro.data.remote.dto.TmdbTrendIdsDto
import retrofit2.Response
import retrofit2.http.GET

interface TmdbApiService {
    @GET("tmdb_trends.json")
    suspend fun getTmdbTrendIds(): Response<TmdbTrendIdsDto>
}
