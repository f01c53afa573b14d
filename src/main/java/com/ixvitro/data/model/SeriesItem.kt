package com.ixvitro.data.model

/**
 * The series as the UI reads it: a field-for-field mirror of SeriesEntity.
 */
data class SeriesItem(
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
    val categoryId: String?,
    val tmdbId: String? = null,
    val isFavorite: Boolean = false,
    val favoriteOrder: Int = -1,
    val lastPlayedSeasonId: String? = null,
    val lastPlayedEpisodeId: String? = null,
    val lastPlayedPositionSeconds: Long = 0,
    val lastPlayedTimestamp: Long = 0,
    val detailsLastFetchedTimestamp: Long? = null,
    val createdAt: Long = System.currentTimeMillis(),
    /** The series browser's order within a category; nothing counts views yet, so all stay 0. */
    val watchcount: Int = 0
)
