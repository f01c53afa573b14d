/*
 * Holds one movie's catalogue details together with its favourite-ordering and playback-progress
 * fields as a single immutable value, so any change means building a new instance, for example
 * with copy.
 */
package com.ixvitro.data.model

/**
 * Equality and hashCode compare every field, including the favourite and playback fields, so two
 * instances with the same id are unequal once any of those differ; only the string keys and the
 * numeric and Boolean fields are non-null.
 */
data class Movie(
    val id: String,
    val streamId: Int,
    val name: String,
    val streamType: String,
    val url: String?,
    val coverBig: String?,
    val movieImage: String?,
    val added: String?,
    val releaseDate: String?,
    val year: String?,
    val youtubeTrailer: String?,
    val director: String?,
    val actors: String?,
    val cast: String?,
    val description: String?,
    val plot: String?,
    val age: String?,
    val country: String?,
    val genre: String?,
    val backdropPath: List<String>?,
    val durationSecs: Int?,
    val duration: String?,
    val bitrate: Int?,
    val rating: String?,
    val rating5Based: Double?,
    val status: String?,
    val tmdbId: String?,
    val categoryId: String,
    val containerExtension: String?,
    val hasDetailedInfo: Boolean,
    val lastDetailedFetch: Long?,
    val isFavorite: Boolean,
    val favoriteOrder: Int,
    val lastPlayedPositionSeconds: Long,
    val lastPlayedTimestamp: Long,
    val mediaDurationSeconds: Long,
    val createdAt: Long
)
