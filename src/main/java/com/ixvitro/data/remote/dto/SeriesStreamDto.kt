package com.ixvitro.data.remote.dto

import com.google.gson.annotations.SerializedName

// One series of get_series; get_series_info's info block has the same fields.
data class SeriesStreamDto(
    @SerializedName("series_id") val seriesId: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("cover") val cover: String?,
    @SerializedName("plot") val plot: String?,
    @SerializedName("cast") val cast: String?,
    @SerializedName("director") val director: String?,
    @SerializedName("genre") val genre: String?,
    @SerializedName("releaseDate") val releaseDate: String?,
    @SerializedName("release_date") val releaseDateAlt: String?,
    @SerializedName("last_modified") val lastModified: String?,
    @SerializedName("backdrop_path") val backdropPath: List<String>?,
    @SerializedName("youtube_trailer") val youtubeTrailer: String?,
    @SerializedName("rating") val rating: String?,
    @SerializedName("rating_5based") val rating5Based: String?,
    @SerializedName("episode_run_time") val episodeRunTime: String?,
    val category_id: String?,
    val category_ids: List<Int>?,
    @SerializedName("tmdb") val tmdb: String?
)
