/*
 * Declares Room access to the movies table: inserts that overwrite rows with an equal primary key,
 * Flow reads that emit again when the table changes, and suspend updates for favourites, playback
 * position and duration. Most listings sort by addedTimestamp, newest first; the paged ones take
 * limit and offset, so page n of size s uses offset n*s. refreshMovies joins a delete-all and an
 * insert in one transaction.
 */
package com.ixvitro.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface MovieDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMovies(movies: List<MovieEntity>)

    @Query("DELETE FROM movies")
    suspend fun deleteAllMovies()

    @Query("SELECT * FROM movies ORDER BY addedTimestamp DESC")
    fun getAllMovies(): Flow<List<MovieEntity>>

    @Query("SELECT * FROM movies WHERE categoryId = :categoryId ORDER BY addedTimestamp DESC")
    fun getMoviesByCategoryId(categoryId: String): Flow<List<MovieEntity>>

    /**
     * The search text is wrapped in % on both sides, so "star" matches any name containing it; a %
     * or _ typed inside the query still acts as a wildcard.
     */
    @Query("SELECT * FROM movies WHERE name LIKE '%' || :query || '%' ORDER BY name ASC")
    fun searchMovies(query: String): Flow<List<MovieEntity>>

    @Query("SELECT * FROM movies WHERE streamId = :id")
    fun getMovieById(id: String): Flow<MovieEntity?>

    /**
     * With limit 20 and offset 40 this returns the third page of 20 movies in the category.
     */
    @Query("SELECT * FROM movies WHERE categoryId = :categoryId ORDER BY addedTimestamp DESC LIMIT :limit OFFSET :offset")
    fun getMoviesByCategoryIdWithPagination(categoryId: String, limit: Int, offset: Int): Flow<List<MovieEntity>>

    @Query("SELECT * FROM movies ORDER BY addedTimestamp DESC LIMIT :limit OFFSET :offset")
    fun getAllMoviesWithPagination(limit: Int, offset: Int): Flow<List<MovieEntity>>

    @Query("SELECT COUNT(*) FROM movies WHERE categoryId = :categoryId")
    fun getMovieCountByCategoryId(categoryId: String): Flow<Int>

    @Query("SELECT COUNT(*) FROM movies")
    fun getAllMoviesCount(): Flow<Int>

    /**
     * Completion status is written by the same statement, so callers must pass the status to keep
     * even when only the favourite flag changes.
     */
    @Query("UPDATE movies SET isFavorite = :isFavorite, completionStatus = :status WHERE streamId = :movieId")
    suspend fun updateMovieFavoriteStatus(movieId: String, isFavorite: Boolean, status: Int)

    @Query("SELECT * FROM movies WHERE isFavorite = 1 ORDER BY lastUpdatedTimestamp DESC")
    fun getFavoriteMovies(): Flow<List<MovieEntity>>

    @Query("SELECT * FROM movies WHERE streamId IN (:tmdbIds)")
    suspend fun getMoviesByTmdbIds(tmdbIds: List<Int>): List<MovieEntity>

    @Query("SELECT categoryId, COUNT(*) as movieCount FROM movies GROUP BY categoryId")
    fun getMovieCountByCategoryId(): Flow<List<CategoryCount>>

    data class CategoryCount(val categoryId: String, val movieCount: Int)
    
    @Transaction
    suspend fun refreshMovies(movies: List<MovieEntity>) {
        // Deleting first and inserting inside one transaction drops rows absent from the new list,
        // and a failing insert rolls the delete back.
        deleteAllMovies()
        insertMovies(movies)
    }

    @Query("""
        SELECT * FROM movies 
        WHERE categoryId IS NOT NULL 
        ORDER BY addedTimestamp DESC
    """)
    fun getLatestMovies(): Flow<List<MovieEntity>>

    @Query("""
        SELECT * FROM movies
        WHERE lastPlayedTimestamp > 0
        ORDER BY lastPlayedTimestamp DESC
        LIMIT :limit
    """)
    /**
     * A zero lastPlayedTimestamp keeps a row out; the newest plays come first, capped at limit.
     */
    fun getRecentlyWatchedMovies(limit: Int): Flow<List<MovieEntity>>

    /**
     * Position and timestamp change together, so a saved position also moves the movie up in
     * getRecentlyWatchedMovies.
     */
    @Query("UPDATE movies SET lastPlayedPositionSeconds = :positionSeconds, lastPlayedTimestamp = :timestamp WHERE streamId = :movieId")
    suspend fun updateMoviePlaybackPosition(movieId: String, positionSeconds: Long, timestamp: Long)

    @Query("UPDATE movies SET mediaDurationSeconds = :mediaDurationSeconds WHERE streamId = :movieId")
    suspend fun updateMovieMediaDuration(movieId: String, mediaDurationSeconds: Long)

    /**
     * Clears the favourite flag of every favourite movie; the movies stay.
     */
    @Query("DELETE FROM movies WHERE isFavorite = 1")
    suspend fun clearAllFavorites()
}
