package com.ixvitro.data.local

import androidx.room.Dao
import com.ixvitro.data.local.model.SeasonWithEpisodes
import kotlinx.coroutines.flow.Flow

@Dao
interface SeasonDao {
    // Inserts new seasons and updates stored ones, so their episodes stay.
    suspend fun insertSeasons(seasons: List<SeasonEntity>)
    suspend fun deleteAllSeasons()

    // The seasons of one series in season-number order, each with its episodes.
    fun getSeasonsWithEpisodesForSeries(seriesId: Int): Flow<List<SeasonWithEpisodes>>
}
