/*
 * Serves series, seasons, episodes and series categories from the local database, and refreshes
 * one series' details from the remote API. The list, count and grouping views are flows held as
 * fields. Each maps DAO rows to model items, and most drop repeated equal emissions. Refreshing
 * details merges the API response with the stored rows so that favorites and playback progress
 * survive a refresh. A playback update writes the episode row first and then copies its position
 * onto the parent series row, which the watched list and the last-watched lookup read. Writes and
 * the detail refresh run on Dispatchers.IO.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.local.CategoryDao
import com.ixvitro.data.local.EpisodeDao
import com.ixvitro.data.local.SeasonDao
import com.ixvitro.data.local.SeriesDao
import com.ixvitro.data.local.StreamItemDao
import com.ixvitro.data.local.toEpisodeEntity
import com.ixvitro.data.local.toCategory
import com.ixvitro.data.local.toSeasonItem
import com.ixvitro.data.local.toSeasonEntity
import com.ixvitro.data.local.toSeriesEntity
import com.ixvitro.data.local.toSeriesItem
import com.ixvitro.data.local.toStreamItem
import com.ixvitro.data.model.Category
import com.ixvitro.data.model.SeasonItem
import com.ixvitro.data.model.SeriesItem
import com.ixvitro.data.model.StreamItem
import com.ixvitro.data.remote.api.IxviTroApiService
import com.ixvitro.data.remote.dto.toDetailedSeries
import com.ixvitro.domain.repository.SeriesRepository
import com.ixvitro.util.Constants
import com.ixvitro.util.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The DAOs are read and written directly, and apiService is used only by
 * fetchAndSaveDetailedSeries.
 */
class SeriesRepositoryImpl(
    private val seriesDao: SeriesDao,
    private val seasonDao: SeasonDao,
    private val categoryDao: CategoryDao,
    private val streamItemDao: StreamItemDao,
    private val apiService: IxviTroApiService,
    private val episodeDao: EpisodeDao
) : SeriesRepository {

    private val TAG = "SeriesRepositoryImpl"

    /**
     * Keeps only categories whose type is "series", the same type string clearAllSeriesData
     * deletes by; distinctUntilChanged stops edits to other category types from re-running the
     * combines built on this flow.
     */
    private val seriesCategories: Flow<List<Category>> = categoryDao.getAllCategories()
        .map { entities ->
            entities.filter { it.type == "series" }
                .map { entity -> entity.toCategory() }
        }
        .distinctUntilChanged()

    // Keyed by category name, as the screens look counts up, with the grouping's fallback name.
    private val seriesCountByCategoryId: Flow<Map<String, Int>> = combine(
        seriesDao.getSeriesCountByCategoryId(),
        seriesCategories
    ) { results, categories ->
        val nameById = categories.associate { it.id to it.name }
        // Several ids can land under one name and are summed: rows (5, 3) and (7, 2), where only
        // id 5 is named "Drama", give {"Drama": 3, UNKNOWN_CATEGORY: 2}; a second unnamed id would
        // add to the 2.
        results.groupBy { nameById[it.categoryId] ?: Constants.UNKNOWN_CATEGORY }
            .mapValues { (_, counts) -> counts.sumOf { it.seriesCount } }
    }
        .distinctUntilChanged()

    /**
     * Shared by getAllSeriesItems, the grouping and getSeriesCountByCategory, so all three see the
     * same mapped list.
     */
    private val allSeriesItems: Flow<List<SeriesItem>> = seriesDao.getAllSeries()
        .map { entities -> entities.map { it.toSeriesItem() } }
        .distinctUntilChanged()

    // Grouped by category name; series of an unknown category go under Constants.UNKNOWN_CATEGORY.
    private val groupedSeriesItems: Flow<Map<String, List<SeriesItem>>> = combine(
        allSeriesItems,
        seriesCategories
    ) { seriesItems, categories ->
        groupedSeriesItems(seriesItems, categories)
    }

    private val latestSeries: Flow<List<SeriesItem>> = seriesDao.getLatestSeries()
        .map { entities -> entities.map { it.toSeriesItem() } }
        .distinctUntilChanged()
    
    private val favoriteSeries: Flow<List<SeriesItem>> = seriesDao.getFavoriteSeries()
        .map { entities -> entities.map { it.toSeriesItem() } }
        .distinctUntilChanged()

    /**
     * A series the DAO returns is kept only if both its timestamp and its position are above zero,
     * so one opened but left at position 0 is not listed.
     */
    private val watchedSeries: Flow<List<SeriesItem>> = seriesDao.getRecentlyPlayedSeries()
        .map { entities ->
            entities.filter { it.lastPlayedTimestamp > 0 && it.lastPlayedPositionSeconds > 0 }.map { it.toSeriesItem() }
        }
        .distinctUntilChanged()

    /**
     * The category delete is limited to the "series" type, so categories of other types stay.
     */
    override suspend fun clearAllSeriesData() {
        withContext(Dispatchers.IO) {
            seriesDao.deleteAllSeries()
            seasonDao.deleteAllSeasons()
            episodeDao.deleteAllEpisodes()
            categoryDao.deleteCategoriesByType("series")
        }
    }

    /**
     * Both an unsuccessful response and any exception thrown inside become Result.Error, so
     * callers never get an exception from this call.
     */
    override suspend fun fetchAndSaveDetailedSeries(seriesId: Int, username: String, password: String): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // Stored episodes are read before the network call, and this snapshot serves both to
            // find episodes to delete and to carry playback state over.
            val existingEpisodes = episodeDao.getEpisodesForSeries(seriesId).firstOrNull() ?: emptyList()
            val response = apiService.getSeriesInfo(username, password, "get_series_info", seriesId)
            // The error body is closed before returning so the response does not keep its
            // connection open.
            if (!response.isSuccessful || response.body() == null) {
                response.errorBody()?.close()
                return@withContext Result.Error("API'den dizi detayları alınamadı.")
            }
            val seriesInfoResponse = response.body()!!

            val detailedSeries = seriesInfoResponse.toDetailedSeries(username, password, seriesId)

            // Episodes without an id are left out of this set, so no stored episode can match them
            // and survive on their account.
            val fetchedEpisodeIds = detailedSeries.episodes.mapNotNull { it.id }.toSet()

            val existingSeriesEntity = seriesDao.getSeriesById(seriesId).firstOrNull()

            // Keep the locally stored favorite and playback state when refreshing from the API
            val seriesToSave = detailedSeries.series.toSeriesEntity().let { newEntity ->
                if (existingSeriesEntity != null) {
                    // Only the fetch time is new; favorite, playback fields and createdAt come
                    // from the stored row, and everything else comes from the API.
                    newEntity.copy(
                        isFavorite = existingSeriesEntity.isFavorite,
                        favoriteOrder = existingSeriesEntity.favoriteOrder,
                        lastPlayedSeasonId = existingSeriesEntity.lastPlayedSeasonId,
                        lastPlayedEpisodeId = existingSeriesEntity.lastPlayedEpisodeId,
                        lastPlayedPositionSeconds = existingSeriesEntity.lastPlayedPositionSeconds,
                        lastPlayedTimestamp = existingSeriesEntity.lastPlayedTimestamp,
                        detailsLastFetchedTimestamp = System.currentTimeMillis(),
                        createdAt = existingSeriesEntity.createdAt
                    )
                } else {
                    // A series seen for the first time gets the current time as both its creation
                    // time and its fetch time.
                    newEntity.copy(createdAt = System.currentTimeMillis(), detailsLastFetchedTimestamp = System.currentTimeMillis())
                }
            }
            seriesDao.insertSeries(listOf(seriesToSave))

            // Seasons are written as returned, and stored seasons missing from the response are
            // not removed here.
            seasonDao.insertSeasons(detailedSeries.seasons.map { it.toSeasonEntity() })

            // Example: stored ids {a, b, c} and fetched ids {b, c, d} delete a, keep the progress
            // of b and c, and add d fresh.
            val obsoleteEpisodes = existingEpisodes.filter { existingEpisode ->
                existingEpisode.id !in fetchedEpisodeIds
            }
            if (obsoleteEpisodes.isNotEmpty()) {
                episodeDao.deleteAllEpisodes(obsoleteEpisodes)
            }

            val existingEpisodesMap = existingEpisodes.associateBy { it.id }
            val episodesToSave = detailedSeries.episodes.map { episode ->
                val newEntity = episode.toEpisodeEntity(parentSeriesId = seriesId, seasonId = episode.seasonId.toString())
                val existingEpisode = existingEpisodesMap[newEntity.id]

                if (existingEpisode != null) {
                    // Position, timestamp and duration come from the stored episode, and all other
                    // fields from the API.
                    newEntity.copy(
                        lastPlayedPositionSeconds = existingEpisode.lastPlayedPositionSeconds,
                        lastPlayedTimestamp = existingEpisode.lastPlayedTimestamp,
                        mediaDurationSeconds = existingEpisode.mediaDurationSeconds
                    )
                } else {
                    newEntity
                }
            }
            episodeDao.upsertAllEpisodes(episodesToSave)

            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error("Dizi detaylarını kaydederken hata oluştu: ${e.message}")
        }
    }

    /**
     * The query is lowercased and wrapped in % wildcards for a LIKE match, so "Dark" becomes
     * "%dark%". This flow is built per call and has no distinctUntilChanged.
     */
    override fun searchSeries(query: String): Flow<List<SeriesItem>> {
        return seriesDao.searchSeries("%${query.lowercase()}%")
            .map { entities -> entities.map { it.toSeriesItem() } }
    }

    /**
     * A non-numeric id emits false once, and a missing row maps to false.
     */
    override fun isSeriesFavorite(seriesId: String): Flow<Boolean> {
        val id = seriesId.toIntOrNull() ?: return flowOf(false)
        return seriesDao.getSeriesById(id).map { it?.isFavorite ?: false }
    }

    /**
     * Nothing is written when no row exists for the id; the stored row is copied so its other
     * fields stay unchanged.
     */
    override suspend fun updateSeriesFavoriteStatus(seriesId: Int, isFavorite: Boolean, order: Int) {
        withContext(Dispatchers.IO) {
            seriesDao.getSeriesById(seriesId).firstOrNull()?.let { existingEntity ->
                seriesDao.updateSeries(existingEntity.copy(isFavorite = isFavorite, favoriteOrder = order))
            }
        }
    }

    override suspend fun removeAllFavoriteSeriesFavorites() {
        withContext(Dispatchers.IO) {
            seriesDao.clearAllFavorites()
        }
    }

    /**
     * A non-numeric id emits a single null.
     */
    override fun getSeriesItemById(serieId: String): Flow<SeriesItem?> {
        val seriesId = serieId.toIntOrNull() ?: return flowOf(null)
        return seriesDao.getSeriesById(seriesId).map { it?.toSeriesItem() }
    }

    /**
     * Groups are matched by display name; "TÜMÜ" counts every series. Returns 0 when no group has
     * that name.
     */
    override fun getSeriesCountByCategory(categoryName: String): Flow<Int> = combine(
        allSeriesItems,
        groupedSeriesItems
    ) { seriesItems, groupedItems ->
        seriesCountByCategory(seriesItems, groupedItems, categoryName)
    }

    /**
     * Only the season part of each season-with-episodes row is kept, and the episodes are dropped.
     */
    override fun getSeasonsForSeries(seriesId: String): Flow<List<SeasonItem>> {
        val id = seriesId.toIntOrNull() ?: return flowOf(emptyList())
        return seasonDao.getSeasonsWithEpisodesForSeries(id)
            .map { list -> list.map { it.season.toSeasonItem() } }
    }

    /**
     * Sorting happens after mapping, and distinctUntilChanged compares the sorted lists.
     */
    override fun getEpisodesForSeason(seasonId: String): Flow<List<StreamItem>> {
        return episodeDao.getEpisodesForSeason(seasonId)
            .map { list -> list.map { it.toStreamItem() }.sortedWith(EpisodeNumberComparator()) }
            .distinctUntilChanged()
    }

    override suspend fun getLastWatchedEpisodeForSeries(seriesId: String): StreamItem? {
        // Episodes live in their own table: the series row names the one played last.
        val series = seriesId.toIntOrNull()?.let { seriesDao.getSeriesById(it).firstOrNull() }
        // When the series row names an episode, this returns that episode, or null if the episode
        // row is gone, without trying the lookup below.
        series?.lastPlayedEpisodeId?.let { return episodeDao.getEpisodeById(it).firstOrNull()?.toStreamItem() }
        // Reached when the id is non-numeric, the series row is missing, or it names no
        // last-played episode.
        return streamItemDao.getLastWatchedEpisodeForSeries(seriesId)?.toStreamItem()
    }

    /**
     * The episode row is written first and then re-read, so the parent series id and season id
     * come from the stored episode. If that episode does not exist, the series row is left
     * unchanged.
     */
    override suspend fun updateEpisodePlaybackPosition(episodeId: String, position: Long, timestamp: Long) {
        withContext(Dispatchers.IO) {
            episodeDao.updateEpisodePlaybackPosition(episodeId, position, timestamp)
            val episodeEntity = episodeDao.getEpisodeById(episodeId).firstOrNull() ?: return@withContext
            seriesDao.getSeriesById(episodeEntity.parentSeriesId).firstOrNull()?.let { series ->
                seriesDao.updateSeries(
                    series.copy(
                        lastPlayedSeasonId = episodeEntity.seasonId,
                        lastPlayedEpisodeId = episodeEntity.id,
                        lastPlayedPositionSeconds = position,
                        lastPlayedTimestamp = timestamp
                    )
                )
            }
        }
    }

    /**
     * Gives names only, in the order the category flow emits them.
     */
    override fun getSeriesCategories(): Flow<List<String>> = seriesCategories.map { categories -> categories.map { it.name } }

    override fun getSeriesCountByCategoryId(): Flow<Map<String, Int>> = seriesCountByCategoryId

    override fun getAllSeriesItems(): Flow<List<SeriesItem>> = allSeriesItems

    override fun getGroupedSeriesItems(): Flow<Map<String, List<SeriesItem>>> = groupedSeriesItems

    override fun getLatestSeries(): Flow<List<SeriesItem>> = latestSeries

    override fun getFavoriteSeries(): Flow<List<SeriesItem>> = favoriteSeries

    override fun getWatchedSeries(): Flow<List<SeriesItem>> = watchedSeries

    /**
     * Only the episode row changes; the series row's playback fields are not touched.
     */
    override suspend fun updateEpisodeMediaDuration(episodeId: String, duration: Long) {
        withContext(Dispatchers.IO) {
            episodeDao.updateEpisodeMediaDuration(episodeId, duration)
        }
    }

}
