/*
 * Movie storage and fetch contract. Fetch-and-save calls return the app's own
 * com.ixvitro.util.Result rather than kotlin's, and take the credentials on every call; reads are
 * flows. Movie ids are Ints where they go to the panel and Strings where they address stored rows.
 */
package com.ixvitro.domain.repository

import com.ixvitro.data.local.CategoryEntity
import com.ixvitro.data.model.Category
import com.ixvitro.data.model.Movie
import com.ixvitro.util.Result
import kotlinx.coroutines.flow.Flow

interface MovieRepository {
    suspend fun clearAllMoviesAndCategories()

    suspend fun fetchAndSaveAllMovies(username: String, password: String): Result<Unit>

    suspend fun fetchAndSaveDetailedMovie(movieId: Int, username: String, password: String): Result<Unit>

    suspend fun fetchAndSaveMovieCategories(username: String, password: String): Result<Unit>

    suspend fun getMovieDetailsFromApi(movieId: Int, username: String, password: String): Result<Movie>

    suspend fun refreshWatchedMovies()

    suspend fun removeAllFavoriteMovies()

    suspend fun updateMovieFavoriteStatus(movieId: String, isFavorite: Boolean, favoriteOrder: Int)

    /**
     * The player calls this right after updateMoviePlaybackPosition, with the duration in seconds.
     */
    suspend fun updateMovieMediaDuration(movieId: String, durationSeconds: Long)

    /**
     * The player passes the position in seconds and the timestamp as wall-clock milliseconds.
     */
    suspend fun updateMoviePlaybackPosition(movieId: String, positionSeconds: Long, timestamp: Long)

    fun getAllMovies(): Flow<List<Movie>>

    /**
     * The paged flows take a 1-based page and its size: with pageSize 20, page 3 starts at the
     * 41st movie.
     */
    fun getAllMoviesByPage(page: Int, pageSize: Int): Flow<List<Movie>>

    fun getAllMoviesCount(): Flow<Int>

    fun getFavoriteMovies(): Flow<List<Movie>>

    /**
     * Groups are keyed by the stored CategoryEntity, not by the UI Category.
     */
    fun getGroupedMovies(): Flow<Map<CategoryEntity, List<Movie>>>

    fun getLatestMovies(): Flow<List<Movie>>

    fun getMovieById(movieId: String): Flow<Movie?>

    fun getMovieCategories(): Flow<List<Category>>

    /**
     * Two overloads: every count as a map keyed by category id, or the count of one category.
     */
    fun getMovieCountByCategoryId(): Flow<Map<String, Int>>

    fun getMovieCountByCategoryId(categoryId: String): Flow<Int>

    /**
     * Uses the same 1-based page and page size as getAllMoviesByPage.
     */
    fun getMoviesByCategoryByPage(categoryId: String, page: Int, pageSize: Int): Flow<List<Movie>>

    fun getWatchedMovies(): Flow<List<Movie>>

    fun searchMovies(query: String): Flow<List<Movie>>

    /**
     * Pages the search results with the same 1-based convention.
     */
    fun searchMoviesByPage(query: String, page: Int, pageSize: Int): Flow<List<Movie>>
}
