/*
 * Gson shapes for get_vod_info: info holds the display details, and movieData holds the stream id,
 * category, added time and container extension.
 */
package com.ixvitro.data.remote.dto

import com.google.gson.annotations.SerializedName

// get_vod_info: the movie's details and its stream data.
data class VodInfoResponseDto(
    @SerializedName("info") val info: VodInfoDto,
    @SerializedName("movie_data") val movieData: VodMovieDataDto
)

/**
 * Both actors and cast are kept, as are the textual duration and durationSecs. The release date is
 * read from releasedate, without the underscore used in the series replies. tmdbId is a String.
 */
data class VodInfoDto(
    @SerializedName("name") val name: String?,
    @SerializedName("cover_big") val coverBig: String?,
    @SerializedName("movie_image") val movieImage: String?,
    @SerializedName("releasedate") val releaseDate: String?,
    @SerializedName("youtube_trailer") val youtubeTrailer: String?,
    @SerializedName("director") val director: String?,
    @SerializedName("actors") val actors: String?,
    @SerializedName("cast") val cast: String?,
    @SerializedName("plot") val plot: String?,
    @SerializedName("age") val age: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("genre") val genre: String?,
    @SerializedName("backdrop_path") val backdropPath: List<String>?,
    @SerializedName("duration_secs") val durationSecs: Int?,
    @SerializedName("duration") val duration: String?,
    @SerializedName("bitrate") val bitrate: Int?,
    @SerializedName("rating") val rating: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("tmdb_id") val tmdbId: String?,
    @SerializedName("video") val video: VideoInfoDto?,
    @SerializedName("audio") val audio: AudioInfoDto?
)

/**
 * streamId is the only non-nullable field; the rest may be missing.
 */
data class VodMovieDataDto(
    @SerializedName("stream_id") val streamId: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("added") val added: String?,
    @SerializedName("category_id") val categoryId: String?,
    @SerializedName("container_extension") val containerExtension: String?
)

// The panel sends these as an object, an empty array or null (VideoAudioInfoAdapterFactory reads all three).
data class VideoInfoDto(
    @SerializedName("codec_name") val codecName: String?,
    @SerializedName("width") val width: Int?,
    @SerializedName("height") val height: Int?
)

/**
 * Both fields are nullable, so an empty object yields a codec name and channel count of null.
 */
data class AudioInfoDto(
    @SerializedName("codec_name") val codecName: String?,
    @SerializedName("channels") val channels: Int?
)
