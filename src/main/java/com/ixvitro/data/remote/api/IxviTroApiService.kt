/*
 * Retrofit calls to player_api.php. Sign-in is a POST with a body. Every read is a GET that passes
 * username and password as query parameters, and the action parameter picks the data set. Each
 * call returns a Response, so an error status comes back as a value rather than an exception.
 */
package com.ixvitro.data.remote.api

import com.ixvitro.data.remote.dto.LiveCategoryDto
import com.ixvitro.data.remote.dto.LiveStreamDto
import com.ixvitro.data.remote.dto.LoginRequestDto
import com.ixvitro.data.remote.dto.LoginResponseDto
import com.ixvitro.data.remote.dto.SeriesCategoryDto
import com.ixvitro.data.remote.dto.SeriesInfoResponseDto
import com.ixvitro.data.remote.dto.SeriesStreamDto
import com.ixvitro.data.remote.dto.VodCategoryDto
import com.ixvitro.data.remote.dto.VodInfoResponseDto
import com.ixvitro.data.remote.dto.VodStreamDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The panel's player_api.php, relative to the panel address that sign-in finds.
 */
interface IxviTroApiService {
    /**
     * The credentials travel in the body, serialized by Retrofit's converter, not in the query
     * string.
     */
    @POST("player_api.php")
    suspend fun login(@Body request: LoginRequestDto): Response<LoginResponseDto>

    /**
     * Callers leave action at its default, because it selects the list: a call with "u" and "p"
     * asks for player_api.php?username=u&password=p&action=get_live_categories.
     */
    @GET("player_api.php")
    suspend fun getLiveCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_live_categories"
    ): Response<List<LiveCategoryDto>>

    @GET("player_api.php")
    suspend fun getLiveStreams(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_live_streams"
    ): Response<List<LiveStreamDto>>

    @GET("player_api.php")
    suspend fun getVodCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_vod_categories"
    ): Response<List<VodCategoryDto>>

    @GET("player_api.php")
    suspend fun getVodStreams(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_vod_streams"
    ): Response<List<VodStreamDto>>

    /**
     * vod_id follows a defaulted action and has no default of its own, so a caller that keeps the
     * default action must pass it by name, as in getVodInfo(u, p, vodId = 42).
     */
    @GET("player_api.php")
    suspend fun getVodInfo(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_vod_info",
        @Query("vod_id") vodId: Int
    ): Response<VodInfoResponseDto>

    @GET("player_api.php")
    suspend fun getSeriesCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_series_categories"
    ): Response<List<SeriesCategoryDto>>

    @GET("player_api.php")
    suspend fun getSeries(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_series"
    ): Response<List<SeriesStreamDto>>

    /**
     * As with getVodInfo, seriesId has to be passed by name to keep the default action.
     */
    @GET("player_api.php")
    suspend fun getSeriesInfo(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_series_info",
        @Query("series_id") seriesId: Int
    ): Response<SeriesInfoResponseDto>
}
