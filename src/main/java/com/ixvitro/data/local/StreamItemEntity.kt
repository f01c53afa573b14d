/*
 * Holds one stored stream record: identity and naming, artwork links, series and episode details,
 * plus favorite and playback-progress state that a caller can omit when building one.
 */
package com.ixvitro.data.local

/**
 * Omitted state defaults to not favorite, favoriteOrder -1 and zero playback position, timestamp
 * and duration; createdAt takes the current epoch milliseconds at construction unless a value is
 * passed.
 */
data class StreamItemEntity(
    val id: String,
    val num: Int?,
    val name: String,
    val streamType: String?,
    val streamId: String,
    val streamIcon: String?,
    val url: String?,
    val category: String,
    val groupTitle: String?,
    val logoUrl: String?,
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
    val movieImage: String?,
    val parentSeriesId: Int?,
    val isFavorite: Boolean = false,
    val favoriteOrder: Int = -1,
    val lastPlayedPositionSeconds: Long = 0L,
    val lastPlayedTimestamp: Long = 0L,
    val mediaDurationSeconds: Long = 0L,
    val createdAt: Long = System.currentTimeMillis(),
    val containerExtension: String? = null,
)
