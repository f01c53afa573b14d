/*
 * Serves the series table. Reads are Flows from observe keyed on the table, and writes run one
 * transaction each through write. Every insert path goes through upsertRows, which inserts new
 * series and updates stored ones in place. readRow, COLUMNS and values convert rows, including the
 * backdrop list stored as text.
 */
package com.ixvitro.data.local

import android.database.Cursor
import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Written by hand in the place of Room's generated code, against the series table of the shipped schema.
 * Series rows are never replaced, since a REPLACE deletes the row and cascades away its seasons and episodes.
 */
class SeriesDao_Impl(private val __db: RoomDatabase) : SeriesDao {
    private val table = arrayOf("series")

    private fun list(sql: String, vararg args: Any?): Flow<List<SeriesEntity>> = __db.observe(table, sql, arrayOf(*args), ::readRow)

    override fun getAllSeries() = list("SELECT * FROM series")

    /**
     * Counts series per categoryId; the selected names are read back by name into
     * CategorySeriesCount.
     */
    override fun getSeriesCountByCategoryId(): Flow<List<CategorySeriesCount>> = __db.observe(
        table, "SELECT categoryId, COUNT(*) AS seriesCount FROM series GROUP BY categoryId", arrayOf()
    ) { CategorySeriesCount(it.str("categoryId"), it.int("seriesCount")) }

    override fun getLatestSeries() = list("SELECT * FROM series ORDER BY createdAt DESC")

    override fun getFavoriteSeries() = list("SELECT * FROM series WHERE isFavorite = 1 ORDER BY favoriteOrder ASC")

    /**
     * A series counts as recently played only when both its timestamp and its position are above
     * 0.
     */
    override fun getRecentlyPlayedSeries() =
        list("SELECT * FROM series WHERE lastPlayedTimestamp > 0 AND lastPlayedPositionSeconds > 0 ORDER BY lastPlayedTimestamp DESC")

    override suspend fun deleteAllSeries() {
        __db.write { it.exec("DELETE FROM series") }
    }

    override fun getSeriesById(seriesId: Int): Flow<SeriesEntity?> =
        list("SELECT * FROM series WHERE seriesId = ?", seriesId).map { it.firstOrNull() }

    /**
     * Takes the same path as upsertAllSeries.
     */
    override suspend fun insertSeries(series: List<SeriesEntity>) = upsertAllSeries(series)

    override suspend fun upsertAllSeries(series: List<SeriesEntity>) {
        __db.write { it.upsertRows("series", COLUMNS, series.map(::values)) }
    }

    /**
     * The query is bound as given, with no % added, so it matches whole names unless the caller
     * adds wildcards. SQLite's LIKE ignores ASCII case.
     */
    override fun searchSeries(query: String) = list("SELECT * FROM series WHERE name LIKE ? ORDER BY name", query)

    override suspend fun updateSeries(series: SeriesEntity) {
        // Matches on seriesId, the first of COLUMNS; a series that is not yet stored is not
        // inserted.
        __db.write { it.updateRow("series", COLUMNS, values(series)) }
    }

    override suspend fun clearAllFavorites() {
        // Has no WHERE clause: every row is rewritten, with its order set to -1.
        __db.write { it.exec("UPDATE series SET isFavorite = 0, favoriteOrder = -1") }
    }

    /**
     * Reads once; the ids are bound as text to match the text tmdbId column.
     */
    override suspend fun getSeriesByTmdbIds(ids: List<Int>): List<SeriesEntity> = __db.read(
        "SELECT * FROM series WHERE tmdbId IN (${placeholders(ids.size)})", ids.map { it.toString() }.toTypedArray(), ::readRow
    )

    companion object {
        // seriesId must stay first, because upsertRows and updateRow key on the first column, and
        // values must list its fields in this same order.
        private val COLUMNS = listOf(
            "seriesId", "name", "cover", "plot", "cast", "director", "genre", "releaseDate", "lastModified", "backdropPath",
            "youtubeTrailer", "rating", "rating5Based", "episodeOffset", "categoryId", "tmdbId", "isFavorite", "favoriteOrder",
            "lastPlayedSeasonId", "lastPlayedEpisodeId", "lastPlayedPositionSeconds", "lastPlayedTimestamp",
            "detailsLastFetchedTimestamp", "createdAt"
        )

        // The backdrop list is stored as one comma-separated text, as the movies' is.
        private fun values(e: SeriesEntity): List<Any?> = listOf(
            e.seriesId, e.name, e.cover, e.plot, e.cast, e.director, e.genre, e.releaseDate, e.lastModified,
            e.backdropPath?.joinToString(","), e.youtubeTrailer, e.rating, e.rating5Based, e.episodeOffset, e.categoryId,
            e.tmdbId, e.isFavorite, e.favoriteOrder, e.lastPlayedSeasonId, e.lastPlayedEpisodeId, e.lastPlayedPositionSeconds,
            e.lastPlayedTimestamp, e.detailsLastFetchedTimestamp, e.createdAt
        )

        // A backdropPath text of "a.jpg, b.jpg," splits into "a.jpg" and "b.jpg", with the blank
        // tail dropped. An empty text gives an empty list, and NULL gives null.
        private fun readRow(c: Cursor) = SeriesEntity(
            c.int("seriesId"), c.strOrNull("name"), c.strOrNull("cover"), c.strOrNull("plot"), c.strOrNull("cast"),
            c.strOrNull("director"), c.strOrNull("genre"), c.strOrNull("releaseDate"), c.strOrNull("lastModified"),
            c.strOrNull("backdropPath")?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() },
            c.strOrNull("youtubeTrailer"), c.strOrNull("rating"), c.doubleOrNull("rating5Based"), c.intOrNull("episodeOffset"),
            c.str("categoryId"), c.strOrNull("tmdbId"), c.bool("isFavorite"), c.int("favoriteOrder"),
            c.strOrNull("lastPlayedSeasonId"), c.strOrNull("lastPlayedEpisodeId"), c.long("lastPlayedPositionSeconds"),
            c.long("lastPlayedTimestamp"), c.longOrNull("detailsLastFetchedTimestamp"), c.long("createdAt")
        )

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
