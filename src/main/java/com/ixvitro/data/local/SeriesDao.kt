package com.ixvitro.data.local

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow

@Dao
interface SeriesDao {
    fun getAllSeries(): Flow<List<SeriesEntity>>
    fun getSeriesCountByCategoryId(): Flow<List<CategorySeriesCount>>
    fun getLatestSeries(): Flow<List<SeriesEntity>>
    fun getFavoriteSeries(): Flow<List<SeriesEntity>>
    fun getRecentlyPlayedSeries(): Flow<List<SeriesEntity>>
    suspend fun deleteAllSeries()
    fun getSeriesById(seriesId: Int): Flow<SeriesEntity?>

    // Inserts without replacing: a REPLACE would delete the old row and cascade away its seasons and episodes.
    suspend fun insertSeries(series: List<SeriesEntity>)

    // Inserts new series and updates the ones already stored, keeping their seasons and episodes.
    suspend fun upsertAllSeries(series: List<SeriesEntity>)
    fun searchSeries(query: String): Flow<List<SeriesEntity>>
    suspend fun updateSeries(series: SeriesEntity)
    suspend fun clearAllFavorites()
    suspend fun getSeriesByTmdbIds(ids: List<Int>): List<SeriesEntity>
}
