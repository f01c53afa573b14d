/*
 * Series storage contract; the detail fetch returns com.ixvitro.util.Result. Series ids are Ints
 * for fetching and favourites but Strings for the flows. Episode progress is stored per episode
 * id, as the player passes it.
 */
package com.ixvitro.domain.repository

import com.ixvitro.data.model.SeasonItem
import com.ixvitro.data.model.SeriesItem
import com.ixvitro.data.model.StreamItem
import com.ixvitro.util.Result
import kotlinx.coroutines.flow.Flow

interface SeriesRepository {
    suspend fun clearAllSeriesData()

    /**
     * Takes the credentials per call, like the movie fetches.
     */
    suspend fun fetchAndSaveDetailedSeries(seriesId: Int, username: String, password: String): Result<Unit>

    suspend fun getLastWatchedEpisodeForSeries(seriesId: String): StreamItem?

    suspend fun removeAllFavoriteSeriesFavorites()

    suspend fun updateEpisodeMediaDuration(episodeId: String, duration: Long)

    /**
     * The player calls this and then updateEpisodeMediaDuration, with seconds and a wall-clock
     * millisecond timestamp.
     */
    suspend fun updateEpisodePlaybackPosition(episodeId: String, position: Long, timestamp: Long)

    suspend fun updateSeriesFavoriteStatus(seriesId: Int, isFavorite: Boolean, favoriteOrder: Int)

    fun getAllSeriesItems(): Flow<List<SeriesItem>>

    fun getEpisodesForSeason(seasonId: String): Flow<List<StreamItem>>

    fun getFavoriteSeries(): Flow<List<SeriesItem>>

    /**
     * Keyed by a String, unlike the CategoryEntity keys of MovieRepository.
     */
    fun getGroupedSeriesItems(): Flow<Map<String, List<SeriesItem>>>

    fun getLatestSeries(): Flow<List<SeriesItem>>

    fun getSeasonsForSeries(seriesId: String): Flow<List<SeasonItem>>

    fun getSeriesCategories(): Flow<List<String>>

    fun getSeriesCountByCategory(categoryName: String): Flow<Int>

    fun getSeriesCountByCategoryId(): Flow<Map<String, Int>>

    fun getSeriesItemById(seriesId: String): Flow<SeriesItem?>

    fun getWatchedSeries(): Flow<List<SeriesItem>>

    fun isSeriesFavorite(seriesId: String): Flow<Boolean>

    fun searchSeries(query: String): Flow<List<SeriesItem>>
}
