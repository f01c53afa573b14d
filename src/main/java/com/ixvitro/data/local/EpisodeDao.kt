/*
 * Declares the episode reads, returned as Flows that re-emit when the episodes table changes, and
 * the suspend writes that EpisodeDao_Impl runs each in one transaction.
 */
package com.ixvitro.data.local

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow

@Dao
interface EpisodeDao {
    fun getEpisodeById(id: String): Flow<EpisodeEntity?>
    fun getEpisodesForSeason(seasonId: String): Flow<List<EpisodeEntity>>
    fun getEpisodesForSeries(seriesId: Int): Flow<List<EpisodeEntity>>
    suspend fun insertAllEpisodes(episodes: List<EpisodeEntity>)
    suspend fun upsertAllEpisodes(episodes: List<EpisodeEntity>)
    suspend fun deleteAllEpisodes()
    /**
     * Deletes only the given episodes, matched by id.
     */
    suspend fun deleteAllEpisodes(episodes: List<EpisodeEntity>)
    suspend fun updateEpisodePlaybackPosition(episodeId: String, position: Long, timestamp: Long)
    suspend fun updateEpisodeMediaDuration(episodeId: String, duration: Long)
}
