/*
 * Gson reads the get_series_info reply into these nested classes: SeriesInfoDto for the series
 * details, one SeasonDto per season and one EpisodeDto per episode, with optional EpisodeInfoDto
 * media details. The episode map has string keys, so season 2's list sits under "2", and a season
 * number must be turned into text before the lookup.
 */
package com.ixvitro.data.remote.dto

import com.google.gson.annotations.SerializedName

// get_series_info: the series, its seasons, and its episodes keyed by season number.
data class SeriesInfoResponseDto(
    @SerializedName("info") val info: SeriesInfoDto,
    @SerializedName("seasons") val seasons: List<SeasonDto>,
    @SerializedName("episodes") val episodes: Map<String, List<EpisodeDto>>
)

/**
 * The release date can arrive under releaseDate or release_date, so both are kept and a reader
 * picks whichever is set. movie_image has no annotation and binds by its own name. rating5Based
 * stays a String here.
 */
data class SeriesInfoDto(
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
    @SerializedName("category_id") val categoryId: String?,
    @SerializedName("tmdb") val tmdb: String?,
    val movie_image: String?
)

/**
 * seasonNumber is the one required field; the cover comes in three variants.
 */
data class SeasonDto(
    @SerializedName("season_number") val seasonNumber: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("episode_count") val episodeCount: Int?,
    @SerializedName("cover") val cover: String?,
    @SerializedName("cover_tmdb") val coverTmdb: String?,
    @SerializedName("cover_big") val coverBig: String?,
    @SerializedName("overview") val overview: String?,
    @SerializedName("air_date") val airDate: String?
)

/**
 * season is typed Any?, so Gson keeps whatever JSON value arrives; a number 1 becomes the Double
 * 1.0. id is a required String.
 */
data class EpisodeDto(
    @SerializedName("id") val id: String,
    @SerializedName("episode_num") val episodeNum: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("container_extension") val containerExtension: String?,
    @SerializedName("season") val season: Any?,
    @SerializedName("info") val info: EpisodeInfoDto?,
    @SerializedName("custom_sid") val customSid: String?,
    @SerializedName("added") val added: String?,
    @SerializedName("direct_source") val directSource: String?
)

data class EpisodeInfoDto(
    @SerializedName("movie_image") val movieImage: String?,
    @SerializedName("duration_secs") val durationSecs: Int?
)
