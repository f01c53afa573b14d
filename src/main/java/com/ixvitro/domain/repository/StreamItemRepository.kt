/*
 * Stream rows of every kind behind one id string: favourites, playback progress and recency lists.
 * The player builds its channel menu from getAllStreamItems and toggles favourites with
 * updateFavoriteStatus. It records progress with updateStreamItemPlaybackProgress as seconds, a
 * millisecond timestamp and a duration in seconds.
 */
package com.ixvitro.domain.repository

import com.ixvitro.data.model.SeriesItem
import com.ixvitro.data.model.StreamItem
import kotlinx.coroutines.flow.Flow

interface StreamItemRepository {
    suspend fun clearStreamItemPlaybackHistory(id: String)

    suspend fun deleteAllStreamItems()

    suspend fun deleteStreamItems(ids: List<String>)

    suspend fun getStreamItemById(id: String): StreamItem?

    suspend fun insertStreamItems(items: List<StreamItem>)

    suspend fun removeAllFavoriteChannels()

    suspend fun resetAllFavoriteOrders()

    suspend fun updateFavoriteOrder(id: String, order: Int)

    suspend fun updateFavoriteStatus(id: String, isFavorite: Boolean)

    /**
     * For live channels the player passes 0 for position and duration, so only the timestamp
     * changes.
     */
    suspend fun updateStreamItemPlaybackProgress(id: String, position: Long, lastPlayedAt: Long, duration: Long)

    suspend fun updateStreamItems(items: List<StreamItem>)

    fun getAllStreamItems(): Flow<List<StreamItem>>

    fun getFavoriteStreamItems(): Flow<List<StreamItem>>

    fun getLatestMovies(limit: Int): Flow<List<StreamItem>>

    fun getLatestSeries(limit: Int): Flow<List<StreamItem>>

    fun getLiveTvChannels(): Flow<List<StreamItem>>

    fun getRecentlyPlayedStreamItems(limit: Int): Flow<List<StreamItem>>

    fun getRecentlyWatchedMoviesAndLiveTv(limit: Int): Flow<List<StreamItem>>

    fun getRecentlyWatchedSeriesList(limit: Int): Flow<List<SeriesItem>>

    fun searchLiveTvChannels(query: String): Flow<List<StreamItem>>

    fun getLastPlayedEpisode(series: SeriesItem): Flow<StreamItem?>
}
