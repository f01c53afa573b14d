package com.ixvitro.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Represents the episode table within the database.
 * @param id Unique primary key for this table.
 * @param seasonId ID of the season this episode belongs to.
 * @param streamType Type of stream for the episode on the server.
 * @param containerExtension The container extension for the specific video file.
 * @param customSid A custom SID where applicable.
 * @param movieImage Image URL for the episode on the server.
 * @param directSource Source for the episode.
 * @param episodeNumber Episode number within the current season.
 * @param name Episode name.
 * @param streamIcon Stream icon thumbnail for the episode.
 * @param added Timestamp for when the episode was added on the server.
 * @param category Category for the episode.
 * @param url Stream URL of the episode.
 * @param lastPlayedPositionSeconds The last playback position in seconds for this episode.
 * @param lastPlayedTimestamp The last time this episode was watched.
 * @param mediaDurationSeconds The total duration of the episode in seconds.
 */
@Entity(tableName = "episodes")
data class EpisodeEntity(
    @PrimaryKey
    val id: String,
    val seasonId: String,
    val parentSeriesId: Int, // ID of the parent series
    val streamType: String?,
    val containerExtension: String?,
    val customSid: String?,
    val movieImage: String?,
    val directSource: String?,
    val episodeNumber: Int?,
    val name: String?,
    val streamIcon: String?,
    val added: String?,
    val category: String?,
    val url: String?,
    val lastPlayedPositionSeconds: Long = 0L,
    val lastPlayedTimestamp: Long = 0L,
    val mediaDurationSeconds: Long = 0L
)
