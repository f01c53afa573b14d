/*
 * Serves stream items, episodes and series from the local DAOs, converting stored entities to
 * StreamItem and SeriesItem models on reads and StreamItem back to entities on writes. Read
 * methods return DAO flows mapped element by element, so each new emission yields a freshly
 * converted list. Single lookups use first() to take one emission. Writes pass straight to the
 * DAOs as suspend calls. Some methods span DAOs: ID lookup falls back from stream items to
 * episodes, the recent-series list joins episodes to series by name, and the full delete also
 * clears live categories.
 */
package com.ixvitro.data.repository

import android.app.Application
import com.ixvitro.data.local.CategoryDao
import com.ixvitro.data.local.EpisodeDao
import com.ixvitro.data.local.SeriesDao
import com.ixvitro.data.local.StreamItemDao
import com.ixvitro.data.local.toSeriesItem
import com.ixvitro.data.local.toStreamItem
import com.ixvitro.data.local.toStreamItemEntity
import com.ixvitro.data.model.SeriesItem
import com.ixvitro.data.model.StreamItem
import com.ixvitro.domain.repository.StreamItemRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class StreamItemRepositoryImpl(
    private val streamItemDao: StreamItemDao,
    private val application: Application,
    private val seriesDao: SeriesDao,
    private val episodeDao: EpisodeDao,
    private val categoryDao: CategoryDao
) : StreamItemRepository {
    private val TAG = "StreamItemRepositoryImpl"
    private val PREFS_NAME = "ixvitro_prefs"
    private val KEY_USERNAME = "username"
    private val KEY_PASSWORD = "password"

    override fun getLiveTvChannels(): Flow<List<StreamItem>> {
        // Filters on the type value "live", the same value deleteAllStreamItems uses when it
        // clears categories.
        return streamItemDao.getStreamItemsByType("live")
            .map { items -> items.map { it.toStreamItem() } }
            .onEach { items ->

            }
    }

    override fun searchLiveTvChannels(query: String): Flow<List<StreamItem>> {
        // Lowercase the query; the DAO wraps it in wildcards for the LIKE match and ranks exact and
        // prefix matches first. An empty query matches any non-null value.
        val searchQuery = query.lowercase()

        return streamItemDao.searchLiveTvChannels(searchQuery)
            .map { items -> items.map { it.toStreamItem() } }
    }

    override fun getAllStreamItems(): Flow<List<StreamItem>> {
        return streamItemDao.getAllStreamItems()
            .map { items -> items.map { it.toStreamItem() } }
            .onEach { items ->

            }
    }

    override fun getFavoriteStreamItems(): Flow<List<StreamItem>> {
        return streamItemDao.getFavoriteStreamItems()
            .map { items -> items.map { it.toStreamItem() } }
    }

    /**
     * The order of checks matters. IDs with an episode_ prefix, matched in any case, are looked up
     * only among episodes. Other IDs try stream items first, then episodes with the prefix added.
     * For example, "123" missing from stream items is retried as "episode_123". A miss in every
     * place tried returns null.
     */
    override suspend fun getStreamItemById(streamId: String): StreamItem? {
        // 1. Check if it's an episode (standard prefix)
        if (streamId.startsWith("episode_", ignoreCase = true)) {
            // first() suspends until the episode flow emits once and then stops observing, so the
            // caller gets a single answer.
            val episode = episodeDao.getEpisodeById(streamId).first()
            return episode?.toStreamItem()
        }

        // 2. Check the stream items
        val regularStreamItem = streamItemDao.getStreamItemById(streamId)
        if (regularStreamItem != null) {
            return regularStreamItem.toStreamItem()
        }

        // 3. Fallback: Check if it's an episode without the prefix
        // This handles case where episode IDs are passed without "episode_" prefix
        val episodeWithPrefix = episodeDao.getEpisodeById("episode_$streamId").first()
        if (episodeWithPrefix != null) {
            return episodeWithPrefix.toStreamItem()
        }

        return null
    }

    override fun getLatestMovies(limit: Int): Flow<List<StreamItem>> {
        return streamItemDao.getRecentlyAddedMovies(limit)
            .map { items -> items.map { it.toStreamItem() } }
    }

    override fun getLatestSeries(limit: Int): Flow<List<StreamItem>> {
        return streamItemDao.getRecentlyAddedSeries(limit)
            .map { items -> items.map { it.toStreamItem() } }
    }

    override fun getRecentlyWatchedMoviesAndLiveTv(limit: Int): Flow<List<StreamItem>> {
        return streamItemDao.getRecentlyWatchedMoviesAndLiveTv(limit)
            .map { items -> items.map { it.toStreamItem() } }
    }

    /**
     * combine reruns the join whenever either flow emits. limit caps the episodes fetched before
     * duplicates are dropped, so fewer series than limit can come back. With limit 3 and episodes
     * from A, A and B, the result is [A, B]. distinctBy keeps the first episode per series name in
     * the DAO's order. Episodes with blank names, or with no series of exactly equal name, are
     * dropped.
     */
    override fun getRecentlyWatchedSeriesList(limit: Int): Flow<List<SeriesItem>> {
        // Combine two flows: recently watched episodes and all series
        return streamItemDao.getRecentlyWatchedSeries(limit).combine(seriesDao.getAllSeries()) { episodes, seriesList ->
            // Get unique parent series names from episodes
            episodes
                .filter { !it.parentSeriesName.isNullOrBlank() }
                .distinctBy { it.parentSeriesName }
                .mapNotNull { episode ->
                    seriesList.find { it.name == episode.parentSeriesName }?.toSeriesItem()
                }
        }
    }

    override fun getRecentlyPlayedStreamItems(limit: Int): Flow<List<StreamItem>> {
        return streamItemDao.getRecentlyPlayedStreamItems(limit)
            .map { items -> items.map { it.toStreamItem() } }
    }

    override suspend fun updateFavoriteStatus(streamId: String, isFavorite: Boolean) {
        streamItemDao.updateFavoriteStatus(streamId, isFavorite)
    }

    override suspend fun updateFavoriteOrder(streamId: String, order: Int) {
        streamItemDao.updateFavoriteOrder(streamId, order)
    }

    override suspend fun resetAllFavoriteOrders() {
        streamItemDao.resetAllFavoriteOrders()
    }

    override suspend fun insertStreamItems(items: List<StreamItem>) {
        streamItemDao.insertStreamItems(items.map { it.toStreamItemEntity() })
    }

    override suspend fun updateStreamItems(items: List<StreamItem>) {
        streamItemDao.updateStreamItems(items.map { it.toStreamItemEntity() })
    }

    override suspend fun deleteStreamItems(streamIds: List<String>) {
        streamItemDao.deleteStreamItems(streamIds)
    }

    override suspend fun deleteAllStreamItems() {

        // Stream items are deleted first, then only the categories of type "live"; categories of
        // other types stay.
        streamItemDao.deleteAllStreamItems()
        categoryDao.deleteCategoriesByType("live")

    }

    override suspend fun updateStreamItemPlaybackProgress(streamId: String, position: Long, lastWatched: Long, duration: Long) {
        // The DAO takes duration before lastWatched, so the arguments are passed in a different
        // order than this method receives them.
        streamItemDao.updatePlaybackProgress(streamId, position, duration, lastWatched)
    }

    override suspend fun clearStreamItemPlaybackHistory(streamId: String) {
        // Position, duration and lastWatched are all zeroed through the same DAO call.
        streamItemDao.updatePlaybackProgress(streamId, 0L, 0L, 0L)
    }

    override suspend fun removeAllFavoriteChannels() {
        streamItemDao.clearAllFavorites()
    }

    // The episode last played of the series, looked up in its last played season.
    override fun getLastPlayedEpisode(series: SeriesItem): Flow<StreamItem?> =
        if (series.lastPlayedEpisodeId.isNullOrBlank()) {
            // A null or blank last-played episode ID returns a flow that emits null, without
            // querying episodes.
            flowOf(null)
        } else {
            // Only the stored last-played season is searched. If the episode ID is not in that
            // season's list, the flow emits null. The flow emits again whenever that season's
            // episodes change.
            episodeDao.getEpisodesForSeason(series.lastPlayedSeasonId.toString())
                .map { episodes -> episodes.firstOrNull { it.id == series.lastPlayedEpisodeId }?.toStreamItem() }
        }

}
