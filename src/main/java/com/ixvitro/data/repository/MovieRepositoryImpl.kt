/*
 * Keeps a local movie catalogue in step with a remote VOD API and exposes it as flows. Fetch
 * methods run on the IO dispatcher, call the API service, turn the DTOs into entities and write
 * them through the movie and category DAOs. They return Result.Success, or a Result.Error whose
 * text carries the HTTP code, message and error body, or the exception message. Read methods map
 * DAO entities to Movie and Category models, and several flows are built once as properties and
 * returned by the getters near the end. The watched-movies flow stays silent until
 * refreshWatchedMovies has been called at least once.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.local.CategoryDao
import com.ixvitro.data.local.CategoryEntity
import com.ixvitro.data.local.MovieDao
import com.ixvitro.data.local.toCategory
import com.ixvitro.data.local.toMovie
import com.ixvitro.data.model.Category
import com.ixvitro.data.model.Movie
import com.ixvitro.data.remote.api.IxviTroApiService
import com.ixvitro.data.remote.dto.toCategoryEntity
import com.ixvitro.data.remote.dto.toMovieEntity
import com.ixvitro.domain.repository.MovieRepository
import com.ixvitro.util.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * MovieRepository interface'inin implementasyonu
 */
class MovieRepositoryImpl(
    internal val movieDao: MovieDao,
    private val categoryDao: CategoryDao,
    private val apiService: IxviTroApiService
) : MovieRepository {

    private val TAG = "MovieRepositoryImpl"

    // --- Temel Veri Akışları (Flows) ---

    private val movieCountByCategoryId: Flow<Map<String, Int>> = movieDao.getMovieCountByCategoryId()
        .map { counts -> counts.associate { it.categoryId to it.movieCount } }
        .distinctUntilChanged()

    /**
     * Each DAO emission is mapped entity by entity to Movie, and distinctUntilChanged drops a list
     * equal to the previous one. The getters near the end return these same flow objects, but no
     * sharing operator is applied, so each collector runs its own upstream chain.
     */
    private val allMovies: Flow<List<Movie>> = movieDao.getAllMovies()
        .map { entities -> entities.map { it.toMovie() } }
        .distinctUntilChanged()

    // The movie categories only, in the panel's order.
    private val movieCategoryEntities: Flow<List<CategoryEntity>> = categoryDao.getAllCategories()
        .map { categories -> categories.filter { it.type == "movie" } }
        .distinctUntilChanged()

    /**
     * No distinctUntilChanged is added here because movieCategoryEntities already drops repeated
     * lists upstream.
     */
    private val movieCategories: Flow<List<Category>> = movieCategoryEntities
        .map { categories -> categories.map { it.toCategory() } }


    /**
     * Pairs every movie category with the movies whose categoryId equals that category's id, and
     * recomputes whenever either source emits. A category without movies maps to an empty list,
     * and movies whose category is not of type movie appear under no key. For example, categories
     * A and B with movies only in A give {A: [...], B: []}.
     */
    private val groupedMovies: Flow<Map<CategoryEntity, List<Movie>>> = combine(
        allMovies,
        movieCategoryEntities
    ) { movies, categories ->
        categories.associateWith { category ->
            movies.filter { movie -> movie.categoryId == category.id }
        }
    }.distinctUntilChanged()

    private val favoriteMovies: Flow<List<Movie>> = movieDao.getFavoriteMovies()
        .map { entities -> entities.map { it.toMovie() } }
        .distinctUntilChanged()

    /**
     * With replay = 1 the last trigger is kept, so a collector that starts after
     * refreshWatchedMovies still runs the query. Before the first emit, watchedMovies emits
     * nothing at all.
     */
    private val _watchedMoviesTrigger = MutableSharedFlow<Unit>(replay = 1)
    /**
     * Each trigger cancels the previous DAO subscription and starts a new one. The limit of five
     * is applied before the filter, so fewer than five movies can result: if two of the five most
     * recent have position 0, three are returned.
     */
    private val watchedMovies: Flow<List<Movie>> = _watchedMoviesTrigger.flatMapLatest {
        // The five movies played last; only movies that have actually been played count as watched.
        movieDao.getRecentlyWatchedMovies(5).map { entities ->
            entities.filter { it.lastPlayedPositionSeconds > 0L }.map { it.toMovie() }
        }
    }

    /**
     * Must be called at least once before getWatchedMovies delivers anything, and again whenever
     * the recently watched query should be re-run.
     */
    override suspend fun refreshWatchedMovies() {
        _watchedMoviesTrigger.emit(Unit)
    }

    private val latestMovies: Flow<List<Movie>> = movieDao.getLatestMovies()
        .map { entities -> entities.map { it.toMovie() } }
        .distinctUntilChanged()

    // --- Film Oynatma Pozisyonu Yönetimi ---
    override suspend fun updateMoviePlaybackPosition(movieId: String, position: Long, timestamp: Long) {
        // The DAO write runs on Dispatchers.IO, so callers can invoke this from the main thread.
        // The other write methods below follow the same pattern.
        withContext(Dispatchers.IO) {
            movieDao.updateMoviePlaybackPosition(movieId, position, timestamp)
        }
    }

    // --- Film Süresi Yönetimi ---
    override suspend fun updateMovieMediaDuration(movieId: String, duration: Long) {
        withContext(Dispatchers.IO) {
            movieDao.updateMovieMediaDuration(movieId, duration)
        }
    }

    // --- Kategoriye Göre Toplam Film Sayısı To Sayacı ---
    override fun getMovieCountByCategoryId(categoryId: String): Flow<Int> = movieDao.getMovieCountByCategoryId(categoryId)

    // --- API Çağrıları ---
    override suspend fun fetchAndSaveAllMovies(username: String, password: String): Result<Unit> = withContext(Dispatchers.IO) {
        // The try covers both the network call and the database writes. A failure in either
        // becomes a Result.Error with the exception's message, or "Bilinmeyen hata" when it has
        // none.
        try {
            val response = apiService.getVodStreams(username = username, password = password)

            // The raw response is kept only for its HTTP code and message in the error branch.
            val originalRequestDetails = response.raw()

            val responseBody = response.body()

            // A successful status with a null body is treated as an error as well.
            if (response.isSuccessful && responseBody != null) {
                val movieEntities = responseBody.map { it.toMovieEntity(username, password) }

                // first() takes one snapshot of the stored movies instead of observing them. The
                // map by id lets each incoming movie find its stored record directly.
                val existingMovies = movieDao.getAllMovies().first() ?: emptyList()
                val existingMoviesMap = existingMovies.associateBy { it.id }

                // Kullanıcıya ait alanlar (favori, izlenme, süre) mevcut kayıttan korunur
                val updatedMovieEntities = movieEntities.map { newEntity ->
                    val existingEntity = existingMoviesMap[newEntity.id]
                    // For example, a movie stored as a favorite with 600 seconds played keeps both
                    // values after the refresh, while its remaining fields come from the response.
                    if (existingEntity != null) {
                        newEntity.copy(
                            isFavorite = existingEntity.isFavorite,
                            favoriteOrder = existingEntity.favoriteOrder,
                            lastPlayedPositionSeconds = existingEntity.lastPlayedPositionSeconds,
                            lastPlayedTimestamp = existingEntity.lastPlayedTimestamp,
                            mediaDurationSeconds = existingEntity.mediaDurationSeconds,
                            createdAt = existingEntity.createdAt
                        )
                    } else {
                        // Only movies not yet stored get a new creation time, so createdAt marks
                        // when a movie first arrived locally.
                        newEntity.copy(
                            createdAt = System.currentTimeMillis()
                        )
                    }
                }
                // The merged list, not the raw response, is written, and that is what carries the
                // user fields into the stored rows.
                movieDao.refreshMovies(updatedMovieEntities) // Gelen yanıtı tam olarak yansıt
                Result.Success(Unit)
            } else {
                // This gives messages such as "…: 404 - Not Found - No error body" when the
                // response has no error body.
                val errorBody = response.errorBody()?.string() ?: "No error body"
                val responseCode = originalRequestDetails.code
                val responseMessage = originalRequestDetails.message
                Result.Error("API'den tüm filmler alınamadı: ${responseCode} - ${responseMessage} - $errorBody")
            }
        } catch (e: Exception) {
            Result.Error("Tüm filmler çekilirken bir hata oluştu: ${e.localizedMessage ?: e.message ?: "Bilinmeyen hata"}")
        }
    }

    override suspend fun fetchAndSaveDetailedMovie(streamId: Int, username: String, password: String): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val response = apiService.getVodInfo(vodId = streamId, username = username, password = password)

            val originalRequestDetails = response.raw()

            val responseBody = response.body()

            if (response.isSuccessful && responseBody != null) {
                // Marks the record as holding detailed info and stamps the fetch time in
                // milliseconds.
                val movieEntity = responseBody.toMovieEntity(username, password).copy(
                    hasDetailedInfo = true,
                    lastDetailedFetch = System.currentTimeMillis()
                )

                // User fields are merged the same way as in the bulk refresh, but only for this
                // one id. A movie not yet stored is inserted as returned, with createdAt left as
                // the conversion set it.
                val existingMovie = movieDao.getMovieById(movieEntity.id).first()

                val finalMovieEntity = if (existingMovie != null) {
                    movieEntity.copy(
                        isFavorite = existingMovie.isFavorite,
                        favoriteOrder = existingMovie.favoriteOrder,
                        lastPlayedPositionSeconds = existingMovie.lastPlayedPositionSeconds,
                        lastPlayedTimestamp = existingMovie.lastPlayedTimestamp,
                        mediaDurationSeconds = existingMovie.mediaDurationSeconds,
                        createdAt = existingMovie.createdAt
                    )
                } else {
                    movieEntity
                }
                // A single-item list, so only this record is written.
                movieDao.insertMovies(listOf(finalMovieEntity))
                Result.Success(Unit)
            } else {
                val errorBody = response.errorBody()?.string() ?: "No error body"
                val responseCode = originalRequestDetails.code
                val responseMessage = originalRequestDetails.message
                Result.Error("API'den film detayları alınamadı: ${responseCode} - ${responseMessage} - $errorBody")
            }
        } catch (e: Exception) {
            Result.Error("Film detayları çekilirken bir hata oluştu: ${e.localizedMessage ?: e.message ?: "Bilinmeyen hata"}")
        }
    }


    override suspend fun fetchAndSaveMovieCategories(username: String, password: String): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val response = apiService.getVodCategories(username = username, password = password)

            val originalRequestDetails = response.raw()

            val responseBody = response.body()

            if (response.isSuccessful && responseBody != null) {
                // DTOs with an empty id or name are dropped before saving. For example, of three
                // categories where one has a blank name, two are stored.
                val filteredDtoCategories = responseBody.filter { dto ->
                    dto.categoryId.isNotEmpty() && dto.categoryName.isNotEmpty()
                }

                // The "movie" type must match the filter in movieCategoryEntities and the type
                // deleted in clearAllMoviesAndCategories. Otherwise saved categories would not
                // show up or would not be cleared.
                val categoryEntities = filteredDtoCategories.map { it.toCategoryEntity("movie") }
                categoryDao.insertCategories(categoryEntities)
                Result.Success(Unit)
            } else {
                val errorBody = response.errorBody()?.string() ?: "No error body"
                val responseCode = originalRequestDetails.code
                val responseMessage = originalRequestDetails.message
                Result.Error("API'den film kategorileri alınamadı: ${responseCode} - ${responseMessage} - $errorBody")
            }
        } catch (e: Exception) {
            Result.Error("Film kategorileri çekilirken bir hata oluştu: ${e.localizedMessage ?: e.message ?: "Bilinmeyen hata"}")
        }
    }

    /**
     * Unlike fetchAndSaveDetailedMovie, this turns the API answer straight into a Movie without
     * reading or writing the database. No stored user fields are merged, and hasDetailedInfo is
     * not set here.
     */
    override suspend fun getMovieDetailsFromApi(movieId: Int, username: String, password: String): Result<Movie> = withContext(Dispatchers.IO) {
        try {
            val response = apiService.getVodInfo(vodId = movieId, username = username, password = password)
            val originalRequestDetails = response.raw()

            val responseBody = response.body()
            if (response.isSuccessful && responseBody != null) {
                val movieEntity = responseBody.toMovieEntity(username, password)
                Result.Success(movieEntity.toMovie())
            } else {
                val errorBody = response.errorBody()?.string() ?: "No error body"
                val responseCode = originalRequestDetails.code
                val responseMessage = originalRequestDetails.message
                Result.Error("API'den film detayları alınamadı: ${responseCode} - ${responseMessage} - $errorBody")
            }
        } catch (e: Exception) {
            Result.Error("Film detayları çekilirken bir hata oluştu: ${e.localizedMessage ?: e.message ?: "Bilinmeyen hata"}")
        }
    }

    override fun getMoviesByCategoryByPage(categoryId: String, page: Int, pageSize: Int): Flow<List<Movie>> {
        // Pages start at 1: page 3 with pageSize 20 gives offset 40, which covers the 41st to 60th
        // movies.
        return movieDao.getMoviesByCategoryIdWithPagination(categoryId, limit = pageSize, offset = (page - 1) * pageSize) // DAO'yu çağır
            .map { entities -> entities.map { it.toMovie() } }
    }

    override fun getAllMoviesByPage(page: Int, pageSize: Int): Flow<List<Movie>> {
        return movieDao.getAllMoviesWithPagination(limit = pageSize, offset = (page - 1) * pageSize) // DAO'yu çağır
            .map { entities -> entities.map { it.toMovie() } }
    }

    override fun getAllMoviesCount(): Flow<Int> {
        return movieDao.getAllMoviesCount()
    }

    override fun searchMovies(query: String): Flow<List<Movie>> {
        // Both search methods pass the query to the DAO in lowercase.
        return movieDao.searchMovies(query.lowercase())
            .map { entities -> entities.map { it.toMovie() } }
    }

    /**
     * Movies are deleted first, then only categories of type movie, so categories of other types
     * stay.
     */
    override suspend fun clearAllMoviesAndCategories() {
        withContext(Dispatchers.IO) {
            movieDao.deleteAllMovies()
            categoryDao.deleteCategoriesByType("movie")
        }
    }

    override suspend fun removeAllFavoriteMovies() {
        withContext(Dispatchers.IO) {
            movieDao.clearAllFavorites()
        }
    }

    /**
     * The order value is stored as given together with the flag. This method does not renumber
     * other favorites.
     */
    override suspend fun updateMovieFavoriteStatus(movieId: String, isFavorite: Boolean, order: Int) {
        withContext(Dispatchers.IO) {
            movieDao.updateMovieFavoriteStatus(movieId, isFavorite, order)
        }
    }

    override fun searchMoviesByPage(query: String, page: Int, pageSize: Int): Flow<List<Movie>> {
        // Paging here happens in memory: the full search result is loaded, and only the requested
        // slice is mapped. Page 2 with pageSize 10 drops 10 and takes the next 10, and a page past
        // the end yields an empty list.
        return movieDao.searchMovies(query.lowercase())
            .map { entities -> entities.drop((page - 1) * pageSize).take(pageSize).map { it.toMovie() } }
    }

    /**
     * Returns the shared map from category id to movie count. If two count rows carry the same id,
     * associate keeps the later one. The overload with a categoryId asks the DAO directly for a
     * single count.
     */
    override fun getMovieCountByCategoryId(): Flow<Map<String, Int>> = movieCountByCategoryId

    override fun getAllMovies(): Flow<List<Movie>> = allMovies

    override fun getMovieCategories(): Flow<List<Category>> = movieCategories

    override fun getGroupedMovies(): Flow<Map<CategoryEntity, List<Movie>>> = groupedMovies

    override fun getFavoriteMovies(): Flow<List<Movie>> = favoriteMovies

    override fun getWatchedMovies(): Flow<List<Movie>> = watchedMovies

    override fun getLatestMovies(): Flow<List<Movie>> = latestMovies

    /**
     * Emits null when no stored movie has this id. Unlike the shared property flows, this one is
     * built on each call and is not deduplicated.
     */
    override fun getMovieById(movieId: String): Flow<Movie?> {
        return movieDao.getMovieById(movieId)
            .map { it?.toMovie() }
    }

}
