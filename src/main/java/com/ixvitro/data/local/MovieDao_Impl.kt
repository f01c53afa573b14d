/*
 * Serves the movies table to the movie screens. Each read is a Flow from observe that reruns its
 * query whenever a write touches the table, and each write is one transaction through write. Lists
 * sort newest first by the numeric value of added, and counts come from single-row COUNT queries.
 * readRow, COLUMNS and values convert between rows and MovieEntity.
 */
package com.ixvitro.data.local

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Written by hand in the place of Room's generated code, against the movies table of the shipped schema
 * (snake_case columns; movies are keyed by their id, "vod_<n>", which every caller passes).
 */
class MovieDao_Impl(private val __db: RoomDatabase) : MovieDao {
    private val table = arrayOf("movies")

    private fun list(sql: String, vararg args: Any?): Flow<List<MovieEntity>> = __db.observe(table, sql, arrayOf(*args), ::readRow)

    /**
     * COUNT(*) always yields exactly one row, so first() has a value; an empty table gives 0.
     */
    private fun count(sql: String, vararg args: Any?): Flow<Int> = __db.observe(table, sql, arrayOf(*args)) { it.getInt(0) }.map { it.first() }

    override suspend fun insertMovies(movies: List<MovieEntity>) {
        // REPLACE overwrites every column of an existing id, favourite and playback fields
        // included, with the incoming entity's values.
        __db.write { it.insertRows("REPLACE", "movies", COLUMNS, movies.map(::values)) }
    }

    override suspend fun deleteAllMovies() {
        __db.write { it.exec("DELETE FROM movies") }
    }

    /**
     * NEWEST_FIRST casts the text to a number, so "1000" sorts above "999", where plain text order
     * would flip them. Non-numeric text casts to 0, and NULL sorts after every number in DESC
     * order.
     */
    override fun getAllMovies() = list("SELECT * FROM movies ORDER BY $NEWEST_FIRST")

    override fun getMoviesByCategoryId(categoryId: String) =
        list("SELECT * FROM movies WHERE category_id = ? ORDER BY $NEWEST_FIRST", categoryId)

    /**
     * This is a substring match: the query is wrapped in % on both sides, so an empty query
     * matches every movie, and any % or _ inside it act as wildcards. SQLite's LIKE ignores ASCII
     * case.
     */
    override fun searchMovies(query: String) = list("SELECT * FROM movies WHERE name LIKE '%' || ? || '%' ORDER BY name ASC", query)

    override fun getMovieById(id: String): Flow<MovieEntity?> = list("SELECT * FROM movies WHERE id = ?", id).map { it.firstOrNull() }

    /**
     * With limit 20 and offset 40, this returns the 41st to 60th movie of the category in
     * newest-first order.
     */
    override fun getMoviesByCategoryIdWithPagination(categoryId: String, limit: Int, offset: Int) =
        list("SELECT * FROM movies WHERE category_id = ? ORDER BY $NEWEST_FIRST LIMIT ? OFFSET ?", categoryId, limit, offset)

    override fun getAllMoviesWithPagination(limit: Int, offset: Int) =
        list("SELECT * FROM movies ORDER BY $NEWEST_FIRST LIMIT ? OFFSET ?", limit, offset)

    override fun getMovieCountByCategoryId(categoryId: String) = count("SELECT COUNT(*) FROM movies WHERE category_id = ?", categoryId)

    override fun getAllMoviesCount() = count("SELECT COUNT(*) FROM movies")

    // The third value is the favourite order.
    override suspend fun updateMovieFavoriteStatus(movieId: String, isFavorite: Boolean, status: Int) {
        // The Boolean is bound as 1 or 0, which is the value getFavoriteMovies filters on.
        __db.write { it.exec("UPDATE movies SET is_favorite = ?, favorite_order = ? WHERE id = ?", isFavorite, status, movieId) }
    }

    override fun getFavoriteMovies() = list("SELECT * FROM movies WHERE is_favorite = 1 ORDER BY favorite_order ASC")

    /**
     * Runs once, not as a Flow. The ids are bound as text, one placeholder each, to match the text
     * tmdb_id column. Ids with no movie are simply absent from the result.
     */
    override suspend fun getMoviesByTmdbIds(tmdbIds: List<Int>): List<MovieEntity> = __db.read(
        "SELECT * FROM movies WHERE tmdb_id IN (${placeholders(tmdbIds.size)})", tmdbIds.map { it.toString() }.toTypedArray(), ::readRow
    )

    /**
     * Returns one entry per distinct category_id with its number of movies; categories without
     * movies do not appear.
     */
    override fun getMovieCountByCategoryId(): Flow<List<MovieDao.CategoryCount>> = __db.observe(
        table, "SELECT category_id AS categoryId, COUNT(*) AS movieCount FROM movies GROUP BY category_id", arrayOf()
    ) { MovieDao.CategoryCount(it.str("categoryId"), it.int("movieCount")) }

    override suspend fun refreshMovies(movies: List<MovieEntity>) {
        // The interface's default refresh runs inside this transaction, so its steps commit
        // together.
        __db.withTransaction { super.refreshMovies(movies) }
    }

    /**
     * Uses the same newest-first order as getAllMovies but leaves out rows whose category_id is
     * NULL.
     */
    override fun getLatestMovies() = list("SELECT * FROM movies WHERE category_id IS NOT NULL ORDER BY $NEWEST_FIRST")

    /**
     * A timestamp of 0 marks a movie that was never played; the rest come most recent first.
     */
    override fun getRecentlyWatchedMovies(limit: Int) =
        list("SELECT * FROM movies WHERE last_played_timestamp > 0 ORDER BY last_played_timestamp DESC LIMIT ?", limit)

    override suspend fun updateMoviePlaybackPosition(movieId: String, positionSeconds: Long, timestamp: Long) {
        __db.write {
            it.exec("UPDATE movies SET last_played_position_seconds = ?, last_played_timestamp = ? WHERE id = ?", positionSeconds, timestamp, movieId)
        }
    }

    override suspend fun updateMovieMediaDuration(movieId: String, mediaDurationSeconds: Long) {
        __db.write { it.exec("UPDATE movies SET media_duration_seconds = ? WHERE id = ?", mediaDurationSeconds, movieId) }
    }

    // Clears the favourite flag; the movies stay in the catalogue.
    override suspend fun clearAllFavorites() {
        // Writes -1 as the order of each unfavourited movie; rows not marked favourite keep their
        // values.
        __db.write { it.exec("UPDATE movies SET is_favorite = 0, favorite_order = -1 WHERE is_favorite = 1") }
    }

    companion object {
        // "added" is the panel's epoch-seconds text.
        private const val NEWEST_FIRST = "CAST(added AS INTEGER) DESC"

        /**
         * insertRows pairs these names with values by position, so both lists must stay in the
         * same order.
         */
        private val COLUMNS = listOf(
            "id", "stream_id", "name", "stream_type", "url", "cover_big", "movie_image", "added", "release_date", "year",
            "youtube_trailer", "director", "actors", "cast", "description", "plot", "age", "country", "genre",
            "backdrop_path_json", "duration_secs", "duration", "bitrate", "rating", "rating_5based", "status", "tmdb_id",
            "category_id", "container_extension", "has_detailed_info", "last_detailed_fetch", "is_favorite", "favorite_order",
            "last_played_position_seconds", "last_played_timestamp", "media_duration_seconds", "created_at"
        )

        private fun values(e: MovieEntity): List<Any?> = listOf(
            e.id, e.streamId, e.name, e.streamType, e.url, e.coverBig, e.movieImage, e.added, e.releaseDate, e.year,
            e.youtubeTrailer, e.director, e.actors, e.cast, e.description, e.plot, e.age, e.country, e.genre,
            e.backdropPathJson, e.durationSecs, e.duration, e.bitrate, e.rating, e.rating5Based, e.status, e.tmdbId,
            e.categoryId, e.containerExtension, e.hasDetailedInfo, e.lastDetailedFetch, e.isFavorite, e.favoriteOrder,
            e.lastPlayedPositionSeconds, e.lastPlayedTimestamp, e.mediaDurationSeconds, e.createdAt
        )

        /**
         * Reads by column name; tmdb_id is read as text, and is_favorite and has_detailed_info as
         * 0/1 flags.
         */
        private fun readRow(c: Cursor) = MovieEntity(
            c.str("id"), c.int("stream_id"), c.str("name"), c.str("stream_type"), c.strOrNull("url"), c.strOrNull("cover_big"),
            c.strOrNull("movie_image"), c.strOrNull("added"), c.strOrNull("release_date"), c.strOrNull("year"),
            c.strOrNull("youtube_trailer"), c.strOrNull("director"), c.strOrNull("actors"), c.strOrNull("cast"),
            c.strOrNull("description"), c.strOrNull("plot"), c.strOrNull("age"), c.strOrNull("country"), c.strOrNull("genre"),
            c.strOrNull("backdrop_path_json"), c.intOrNull("duration_secs"), c.strOrNull("duration"), c.intOrNull("bitrate"),
            c.strOrNull("rating"), c.doubleOrNull("rating_5based"), c.strOrNull("status"), c.strOrNull("tmdb_id"),
            c.str("category_id"), c.strOrNull("container_extension"), c.bool("has_detailed_info"),
            c.longOrNull("last_detailed_fetch"), c.bool("is_favorite"), c.int("favorite_order"),
            c.long("last_played_position_seconds"), c.long("last_played_timestamp"), c.long("media_duration_seconds"),
            c.long("created_at")
        )

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
