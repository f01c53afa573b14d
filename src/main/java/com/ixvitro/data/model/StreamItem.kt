/*
 * Immutable value holding one stream entry's identity, display metadata, favorite state and
 * playback progress; as a data class, its equality, hashing and copy() use every constructor
 * field, including the timestamps.
 */
package com.ixvitro.data.model

/**
 * createdAt is set to the current epoch milliseconds at each construction, but copy() keeps the
 * existing value unless it is passed in; favorites default to false with order -1, and progress
 * fields default to 0.
 */
data class StreamItem(
    val id: String,
    val streamId: String,
    val name: String,
    val num: Int?,
    val streamType: String?,
    val streamIcon: String?,
    val url: String?,
    val category: String,
    val groupTitle: String?,
    val logoUrl: String?,
    val movieImage: String?,
    val isFavorite: Boolean = false,
    val favoriteOrder: Int = -1,
    val tvgId: String?,
    val imdbId: String?,
    val year: String?,
    val rating: String?,
    val description: String?,
    val genre: String?,
    val seasonNumber: String?,
    val episodeNumber: String?,
    val parentSeriesName: String?,
    val seasonId: String?,
    val parentSeriesId: Int?,
    val lastPlayedPositionSeconds: Long = 0,
    val lastPlayedTimestamp: Long = 0,
    val mediaDurationSeconds: Long = 0,
    val createdAt: Long = System.currentTimeMillis(),
    val containerExtension: String? = null
)
