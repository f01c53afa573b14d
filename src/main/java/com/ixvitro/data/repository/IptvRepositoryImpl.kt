/*
 * Keeps a local database of live channels, series, seasons, episodes and movies in step with a
 * remote API, and serves the stored rows to callers as Flows. Each refresh or details method calls
 * one API action with the user's credentials, maps the response DTOs to models and then to
 * entities, and writes them through the matching DAO; the FromDb methods read those tables back
 * and map entities to models. Categories share one DAO and are told apart by the type tags "live",
 * "series" and "movie", which readers and writers must spell the same way. When series and movies
 * are rewritten, favourites, playback progress and creation time from the stored rows are copied
 * onto the fresh remote data. Exceptions in the suspend methods are caught there, so callers get
 * false, null or an unchanged database instead.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.local.CategoryDao
import com.ixvitro.data.local.EpisodeDao
import com.ixvitro.data.local.EpisodeEntity
import com.ixvitro.data.local.MovieDao
import com.ixvitro.data.local.SeasonDao
import com.ixvitro.data.local.SeriesDao
import com.ixvitro.data.local.StreamItemDao
import com.ixvitro.data.local.toCategory
import com.ixvitro.data.local.toCategoryEntity
import com.ixvitro.data.local.toMovie
import com.ixvitro.data.local.toMovieEntity
import com.ixvitro.data.local.toSeasonEntity
import com.ixvitro.data.local.toSeriesEntity
import com.ixvitro.data.local.toSeriesItem
import com.ixvitro.data.local.toStreamItem
import com.ixvitro.data.local.toStreamItemEntity
import com.ixvitro.data.model.Category
import com.ixvitro.data.model.DetailedSeries
import com.ixvitro.data.model.Movie
import com.ixvitro.data.model.SeriesItem
import com.ixvitro.data.model.StreamItem
import com.ixvitro.data.remote.api.IxviTroApiService
import com.ixvitro.data.remote.dto.LoginRequestDto
import com.ixvitro.data.remote.dto.toDetailedSeries
import com.ixvitro.data.remote.dto.toCategory
import com.ixvitro.data.remote.dto.toMovie
import com.ixvitro.data.remote.dto.toSeriesItem
import com.ixvitro.data.remote.dto.toStreamItem
import com.ixvitro.domain.repository.IptvRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state besides the injected service and DAOs, so every result comes either from
 * a fresh network call or from the database.
 */
class IptvRepositoryImpl(
    private val apiService: IxviTroApiService,
    private val streamItemDao: StreamItemDao,
    private val categoryDao: CategoryDao,
    private val seriesDao: SeriesDao,
    private val seasonDao: SeasonDao,
    private val movieDao: MovieDao,
    private val episodeDao: EpisodeDao
) : IptvRepository {

    private val TAG = "IptvRepositoryImpl"

    /**
     * Returns true only when the HTTP call succeeds and the reported user status equals "Active"
     * exactly; a null body or null userInfo makes the comparison null == "Active", which is false,
     * and any thrown exception also yields false.
     */
    override suspend fun authenticateAndGetIptvData(username: String, password: String): Boolean {
        return try {
            // The action and the two key fields are fixed values sent with every login; only the
            // username and password vary.
            val loginRequest = LoginRequestDto(
                username = username,
                password = password,
                action = "get_user_info",
                s_key = "dsd_player_s_key",
                dsdp_id = "dsd_player_dsdp_id"
            )
            val loginResponse = apiService.login(loginRequest)
            if (loginResponse.isSuccessful) {
                val userInfo = loginResponse.body()?.userInfo
                userInfo?.status == "Active"
            } else {
                // Closing the unread error body releases the underlying connection resources
                // before returning false.
                loginResponse.errorBody()?.close()
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The "live" tag must match the one refreshLiveCategories writes with, or this Flow stays
     * empty; each database emission is mapped again to model objects.
     */
    override fun getLiveCategoriesFromDb(): Flow<List<Category>> {
        return categoryDao.getCategoriesByType("live")
            .map { entities -> entities.map { it.toCategory() } }
    }

    override fun getLiveStreamsFromDb(): Flow<List<StreamItem>> {
        return streamItemDao.getStreamItemsByType("live")
            .map { it.map { item -> item.toStreamItem() } }
    }

    override fun getSeriesCategoriesFromDb(): Flow<List<Category>> {
        return categoryDao.getCategoriesByType("series")
            .map { list -> list.map { it.toCategory() } }
    }

    /**
     * Runs on the IO dispatcher, fetches one series with its seasons and episodes, stores all
     * three, and returns the parsed series, or null on a failed call, an empty body or any
     * exception.
     */
    override suspend fun getSeriesDetails(username: String, password: String, seriesId: Int): DetailedSeries? =
        withContext(Dispatchers.IO) {
            try {
                val response = apiService.getSeriesInfo(username, password, "get_series_info", seriesId)
                val body = response.body()
                if(response.isSuccessful && body != null) {
                    val detailedSeries = body.toDetailedSeries(username, password, seriesId)
                    
                    // Save to DB
                    // The user's favourite state, playback progress and createdAt are kept from
                    // the stored row, as in refreshSeries.
                    val localSeries = seriesDao.getSeriesById(seriesId).firstOrNull()
                    // firstOrNull takes one snapshot of the DAO Flow and stops collecting, so this
                    // does not wait for later changes; when no row exists yet, the remote entity
                    // is written unchanged.
                    val seriesEntity = detailedSeries.series.toSeriesEntity().let { remoteEntity ->
                        if (localSeries != null) {
                            remoteEntity.copy(
                                isFavorite = localSeries.isFavorite,
                                favoriteOrder = localSeries.favoriteOrder,
                                lastPlayedSeasonId = localSeries.lastPlayedSeasonId,
                                lastPlayedEpisodeId = localSeries.lastPlayedEpisodeId,
                                lastPlayedPositionSeconds = localSeries.lastPlayedPositionSeconds,
                                lastPlayedTimestamp = localSeries.lastPlayedTimestamp,
                                createdAt = localSeries.createdAt
                            )
                        } else remoteEntity
                    }
                    // The series row is written before its seasons and episodes, which refer to it
                    // by seriesId.
                    seriesDao.upsertAllSeries(listOf(seriesEntity))
                    
                    // Seasons are written before episodes because each episode's seasonId is built
                    // from the same series id and season number.
                    seasonDao.insertSeasons(detailedSeries.seasons.map { it.toSeasonEntity() })
                    
                    // Keep only episodes whose season number parses and that match a parsed episode
                    val episodeEntities = body.episodes.flatMap { (seasonNumStr, episodes) ->
                        val seasonNum = seasonNumStr.toIntOrNull()
                        // For seriesId 42, a key "3" gives seasonNum 3 and seasonId "season_42_3";
                        // a key that is not an integer, such as "S1", gives null, and every
                        // episode under it is dropped.
                        episodes.mapNotNull { ep ->
                            val parsed = detailedSeries.episodes.find { e -> e.id == ep.id && e.seasonNumber == seasonNum?.toString() && e.num == ep.episodeNum }
                            // An episode is kept only when the parsed list holds an entry with the
                            // same id, the same season number as text and the same episode number;
                            // its playback url is taken from that parsed entry, not from the raw
                            // DTO.
                            if (seasonNum != null && parsed != null) {
                                // Ids get the "episode_" prefix here, while image, cover and
                                // category come from the series info, so every episode of the
                                // series shares them.
                                EpisodeEntity(
                                    id = "episode_${ep.id}", 
                                    seasonId = "season_${seriesId}_$seasonNum",
                                    parentSeriesId = seriesId,
                                    streamType = "series",
                                    containerExtension = ep.containerExtension,
                                    customSid = ep.customSid,
                                    movieImage = body.info.movie_image,
                                    directSource = ep.directSource,
                                    episodeNumber = ep.episodeNum,
                                    name = ep.title,
                                    streamIcon = detailedSeries.series.cover,
                                    added = ep.added,
                                    category = detailedSeries.series.categoryId,
                                    url = parsed.url
                                )
                            } else null
                        }
                    }
                    // The insert is skipped when no episode passed the filter.
                    if(episodeEntities.isNotEmpty()) episodeDao.insertAllEpisodes(episodeEntities)
                    
                    // The returned object is the parsed series, so it may list episodes that the
                    // filter above did not store.
                    detailedSeries
                } else { 
                    response.errorBody()?.close()
                    null 
                }
            } catch(e: Exception) {
                null
            }
        }

    override fun getSeriesFromDb(): Flow<List<SeriesItem>> {
        return seriesDao.getAllSeries().map { entities ->
            entities.map { it.toSeriesItem() }
        }
    }

    override fun getVodCategoriesFromDb(): Flow<List<Category>> {
        return categoryDao.getCategoriesByType("movie")
            .map { list -> list.map { it.toCategory() } }
    }

    /**
     * Fetches one movie, stores it with insertMovies and returns it; an unsuccessful response or
     * empty body gives null, and any exception is caught and also gives null.
     */
    override suspend fun getVodDetails(username: String, password: String, vodId: Int): Movie? {
        return try {
            val response = apiService.getVodInfo(username, password, "get_vod_info", vodId)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                val movie = body.toMovie(username, password)
                movieDao.insertMovies(listOf(movie.toMovieEntity()))
                movie
            } else {
                response.errorBody()?.close()
                null
            }
        } catch(e: Exception) {
            null
        }
    }

    override fun getVodStreamsFromDb(): Flow<List<Movie>> {
        return movieDao.getAllMovies().map { entities ->
            entities.map { it.toMovie() }
        }
    }

    /**
     * On success the mapped categories are passed to refreshCategories under the "live" tag; a
     * null body writes nothing, an HTTP error only closes the error body, and exceptions leave the
     * table as it was.
     */
    override suspend fun refreshLiveCategories(username: String, password: String) {
        try {
            val response = apiService.getLiveCategories(username, password, "get_live_categories")
            if(response.isSuccessful) {
                response.body()?.let { remoteCategories ->
                    val categories = remoteCategories.map { it.toCategory() }
                    categoryDao.refreshCategories(categories.map { it.toCategoryEntity() }, "live")
                }
            } else { response.errorBody()?.close() }
        } catch(e: Exception) {}
    }

    /**
     * The credentials are passed into the stream mapping, then the items are handed to
     * refreshStreamItems under the "live" type.
     */
    override suspend fun refreshLiveStreams(username: String, password: String) {
        try {
            val response = apiService.getLiveStreams(username, password, "get_live_streams")
            if(response.isSuccessful) {
                response.body()?.let { remoteStreams ->
                    val streams = remoteStreams.map { it.toStreamItem(username, password) }
                    streamItemDao.refreshStreamItems(streams.map { it.toStreamItemEntity() }, "live")
                }
            } else { response.errorBody()?.close() }
        } catch(e: Exception) {}
    }

    /**
     * Unlike the other refresh methods, an unsuccessful response returns at once, and a null body
     * also ends the call without writing.
     */
    override suspend fun refreshSeries(username: String, password: String) {
        try {
            val response = apiService.getSeries(username, password, "get_series")
            if (!response.isSuccessful) return
            val remoteSeries = response.body() ?: return

            val remoteItems = remoteSeries.map { it.toSeriesItem() }

            // Takes one snapshot of the stored series and indexes it by seriesId, so each remote
            // item finds its local row in constant time.
            val existingItems = seriesDao.getAllSeries().firstOrNull() ?: emptyList()
            val existingMap = existingItems.associateBy { it.seriesId }

            // If series 7 is stored as a favourite at position 2 with 300 seconds played, the new
            // entity takes title and other fields from the server but keeps isFavorite,
            // favoriteOrder 2, the 300 seconds, the details timestamp and createdAt from the
            // stored row.
            val mergedEntities = remoteItems.map { remoteItem ->
                val localItem = existingMap[remoteItem.seriesId]

                if (localItem != null) {
                    remoteItem.toSeriesEntity().copy(
                        isFavorite = localItem.isFavorite,
                        favoriteOrder = localItem.favoriteOrder,
                        lastPlayedSeasonId = localItem.lastPlayedSeasonId,
                        lastPlayedEpisodeId = localItem.lastPlayedEpisodeId,
                        lastPlayedPositionSeconds = localItem.lastPlayedPositionSeconds,
                        lastPlayedTimestamp = localItem.lastPlayedTimestamp,
                        detailsLastFetchedTimestamp = localItem.detailsLastFetchedTimestamp,
                        createdAt = localItem.createdAt
                    )
                } else remoteItem.toSeriesEntity()
            }

            // An empty remote list leads to no database write, so an empty response leaves the
            // stored series untouched.
            if (mergedEntities.isNotEmpty()) {
                seriesDao.upsertAllSeries(mergedEntities)
            }
        } catch(e: Exception) {}
    }

    /**
     * Same flow as refreshLiveCategories, but the rows are stored under the "series" tag that
     * getSeriesCategoriesFromDb reads.
     */
    override suspend fun refreshSeriesCategories(username: String, password: String) {
        try {
            val response = apiService.getSeriesCategories(username, password, "get_series_categories")
            if(response.isSuccessful) {
                response.body()?.let { remoteCategories ->
                    val categories = remoteCategories.map { it.toCategory() }
                    categoryDao.refreshCategories(categories.map { it.toCategoryEntity() }, "series")
                }
            } else { response.errorBody()?.close() }
        } catch(e: Exception) {}
    }

    /**
     * VOD categories are stored under the "movie" tag, which getVodCategoriesFromDb reads back.
     */
    override suspend fun refreshVodCategories(username: String, password: String) {
        try {
            val response = apiService.getVodCategories(username, password, "get_vod_categories")
            if(response.isSuccessful) {
                response.body()?.let { remoteCategories ->
                    val categories = remoteCategories.map { it.toCategory() }
                    categoryDao.refreshCategories(categories.map { it.toCategoryEntity() }, "movie")
                }
            } else { response.errorBody()?.close() }
        } catch(e: Exception) {}
    }

    /**
     * Replaces the movie list from the server while carrying over each stored movie's favourites,
     * playback progress, duration and creation time, matched by id.
     */
    override suspend fun refreshVodStreams(username: String, password: String) {
        try {
            val response = apiService.getVodStreams(username, password, "get_vod_streams")
            val body = response.body()
            if(response.isSuccessful && body != null) {
                val remoteMovies = body.map { it.toMovie(username, password) }
                // One snapshot of the stored movies, keyed by id, serves as the lookup for the
                // merge.
                val existingMovies = (movieDao.getAllMovies().firstOrNull() ?: emptyList()).associateBy { it.id }
                val merged = remoteMovies.map { remoteMovie ->
                    val localMovie = existingMovies[remoteMovie.id]
                    if (localMovie != null) {
                        remoteMovie.copy(
                            isFavorite = localMovie.isFavorite,
                            favoriteOrder = localMovie.favoriteOrder,
                            lastPlayedPositionSeconds = localMovie.lastPlayedPositionSeconds,
                            lastPlayedTimestamp = localMovie.lastPlayedTimestamp,
                            mediaDurationSeconds = localMovie.mediaDurationSeconds,
                            createdAt = localMovie.createdAt
                        ).toMovieEntity()
                    } else {
                        // A movie not stored before gets the current time as createdAt, while a
                        // stored one keeps its original value.
                        remoteMovie.copy(
                            createdAt = System.currentTimeMillis()
                        ).toMovieEntity()
                    }
                }
                // refreshMovies is called whatever the size of the merged list, including when the
                // server returned an empty array.
                movieDao.refreshMovies(merged)
            } else { response.errorBody()?.close() }
        } catch(e: Exception) {}
    }
}
