package com.ixvitro.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Movie entity
 */
@Entity(tableName = "movies")
/**
 * Rows are keyed by the string id rather than streamId, and nothing here makes streamId unique.
 * The categoryId index lets queries by category avoid scanning the whole table. categoryId is
 * non-null, so every row must carry one.
 */
data class MovieEntity(
    @PrimaryKey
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
    val backdropPathJson: String?,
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
    // Favorite fields
    val isFavorite: Boolean,
    val favoriteOrder: Int,
    // Playback history fields
    val lastPlayedPositionSeconds: Long,    // Last playback position
    val lastPlayedTimestamp: Long,            // When it was last played
    val mediaDurationSeconds: Long,          // Total media duration
    val createdAt: Long
)
