/*
 * Holds one series as a flat record: nullable catalogue fields plus user state, such as favourites
 * and playback position, which has defaults.
 */
package com.ixvitro.data.local

/**
 * createdAt takes the clock time at construction whenever no value is passed in.
 */
data class SeriesEntity(
    val seriesId: Int,
    val name: String?,
    val cover: String?,
    val plot: String?,
    val cast: String?,
    val director: String?,
    val genre: String?,
    val releaseDate: String?,
    val lastModified: String?,
    val backdropPath: List<String>?,
    val youtubeTrailer: String?,
    val rating: String?,
    val rating5Based: Double?,
    val episodeOffset: Int?,
    val categoryId: String,
    val tmdbId: String? = null,
    val isFavorite: Boolean = false,
    val favoriteOrder: Int = -1,
    val lastPlayedSeasonId: String? = null,
    val lastPlayedEpisodeId: String? = null,
    val lastPlayedPositionSeconds: Long = 0L,
    val lastPlayedTimestamp: Long = 0L,
    val detailsLastFetchedTimestamp: Long? = null,
    val createdAt: Long = System.currentTimeMillis()
)
