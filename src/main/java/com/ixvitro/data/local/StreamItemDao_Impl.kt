/*
 * Serves the stream_items table, whose rows are told apart by a streamType of 'live', 'movie' or
 * 'series'. Reads are Flows from observe or one-shot reads through read, and writes run one
 * transaction per call through write. The refresh by type wraps the interface's default steps in a
 * Room transaction, reached through the companion bridge. readRow, COLUMNS and values convert
 * rows.
 */
package com.ixvitro.data.local

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import kotlinx.coroutines.flow.Flow

/**
 * Written by hand in the place of Room's generated code, against the stream_items table of the shipped
 * schema (the column names in StreamItemDao's queries are those of an older schema).
 */
class StreamItemDao_Impl(private val __db: RoomDatabase) : StreamItemDao {
    private val table = arrayOf("stream_items")

    private fun list(sql: String, vararg args: Any?): Flow<List<StreamItemEntity>> = __db.observe(table, sql, arrayOf(*args), ::readRow)

    override fun getAllStreamItems() = list("SELECT * FROM stream_items")

    /**
     * Uses an exact streamType match, so 'live', 'movie' and 'series' each select one kind of row.
     */
    override fun getStreamItemsByType(streamType: String) = list("SELECT * FROM stream_items WHERE streamType = ?", streamType)

    /**
     * The single-item forms wrap the item in a list and reuse the batch path.
     */
    override suspend fun insertStreamItem(item: StreamItemEntity) = insertStreamItems(listOf(item))

    override suspend fun insertStreamItems(items: List<StreamItemEntity>) {
        // REPLACE overwrites every column of an existing id, favourite and playback fields
        // included.
        __db.write { it.insertRows("REPLACE", "stream_items", COLUMNS, items.map(::values)) }
    }

    override suspend fun updateStreamItem(item: StreamItemEntity) = updateStreamItems(listOf(item))

    override suspend fun updateStreamItems(items: List<StreamItemEntity>) {
        // Each item is updated by id, the first of COLUMNS; items with no stored row are skipped,
        // not inserted.
        __db.write { db -> items.forEach { db.updateRow("stream_items", COLUMNS, values(it)) } }
    }

    /**
     * Reads once instead of observing; returns null when no row has the id.
     */
    override suspend fun getStreamItemById(id: String): StreamItemEntity? =
        __db.read("SELECT * FROM stream_items WHERE id = ?", arrayOf(id), ::readRow).firstOrNull()

    override suspend fun updateFavoriteStatus(id: String, isFavorite: Boolean) {
        __db.write { it.exec("UPDATE stream_items SET is_favorite = ? WHERE id = ?", isFavorite, id) }
    }

    override suspend fun updateFavoriteOrder(id: String, order: Int) {
        __db.write { it.exec("UPDATE stream_items SET favorite_order = ? WHERE id = ?", order, id) }
    }

    override suspend fun updatePlaybackProgress(id: String, position: Long, duration: Long, updatedAt: Long) {
        // Position, duration and timestamp change together in one statement.
        __db.write {
            it.exec(
                "UPDATE stream_items SET last_played_position_seconds = ?, media_duration_seconds = ?, last_played_timestamp = ? WHERE id = ?",
                position, duration, updatedAt, id
            )
        }
    }

    /**
     * Favourites come in favourite_order, smallest first.
     */
    override fun getFavoriteStreamItems() = list("SELECT * FROM stream_items WHERE is_favorite = 1 ORDER BY favorite_order ASC")

    override fun getRecentlyPlayedStreamItems(limit: Int) =
        list("SELECT * FROM stream_items WHERE last_played_timestamp > 0 ORDER BY last_played_timestamp DESC LIMIT ?", limit)

    override fun getRecentlyWatchedSeries(limit: Int) = list(
        "SELECT * FROM stream_items WHERE streamType = 'series' AND last_played_timestamp > 0 ORDER BY last_played_timestamp DESC LIMIT ?",
        limit
    )

    override suspend fun deleteAllStreamItems() {
        __db.write { it.exec("DELETE FROM stream_items") }
    }

    override suspend fun clearAllFavorites() {
        // Every row gets order 0 here, while resetAllFavoriteOrders touches only rows above 0 and
        // leaves the favourite flags alone.
        __db.write { it.exec("UPDATE stream_items SET is_favorite = 0, favorite_order = 0") }
    }

    override suspend fun deleteStreamItems(ids: List<String>) {
        // Uses one placeholder per id; an empty list gives IN (), which SQLite accepts and which
        // deletes nothing.
        __db.write { it.exec("DELETE FROM stream_items WHERE id IN (${placeholders(ids.size)})", *ids.toTypedArray()) }
    }

    override suspend fun refreshStreamItems(newItems: List<StreamItemEntity>, streamType: String) {
        // The interface's default refresh runs inside this transaction, so its steps commit
        // together.
        __db.withTransaction(DaoCallWrapper(this, newItems, streamType, 1) as suspend () -> Unit)
    }

    /**
     * A super call can only be made from inside the class, so the companion bridge reaches the
     * interface's default through this method.
     */
    private suspend fun refreshInTransaction(newItems: List<StreamItemEntity>, streamType: String) =
        super.refreshStreamItems(newItems, streamType)

    /**
     * seasonId is stored as text, so the number is bound as its string form.
     */
    override fun getEpisodesForSeason(seasonId: Int) =
        list("SELECT * FROM stream_items WHERE streamType = 'series' AND seasonId = ? ORDER BY episodeNumber ASC", seasonId.toString())

    /**
     * LIMIT 1 after the newest-first order yields the most recently played episode of that series
     * name, or null if none was played.
     */
    override suspend fun getLastWatchedEpisodeForSeries(parentSeriesName: String): StreamItemEntity? = __db.read(
        "SELECT * FROM stream_items WHERE streamType = 'series' AND parentSeriesName = ? AND last_played_timestamp > 0 ORDER BY last_played_timestamp DESC LIMIT 1",
        arrayOf(parentSeriesName), ::readRow
    ).firstOrNull()

    override suspend fun resetAllFavoriteOrders() {
        __db.write { it.exec("UPDATE stream_items SET favorite_order = 0 WHERE favorite_order > 0") }
    }

    /**
     * ORDER BY and LIMIT apply to the union as a whole: with limit 10, the result is the 10 most
     * recent of movies and live channels together.
     */
    override fun getRecentlyWatchedMoviesAndLiveTv(limit: Int) = list(
        "SELECT * FROM stream_items WHERE streamType = 'movie' AND last_played_timestamp > 0 UNION ALL " +
            "SELECT * FROM stream_items WHERE streamType = 'live' AND last_played_timestamp > 0 " +
            "ORDER BY last_played_timestamp DESC LIMIT ?",
        limit
    )

    /**
     * Returns only series rows whose parentSeriesId is 0, in descending id order.
     */
    override fun getRecentlyAddedSeries(limit: Int) =
        list("SELECT * FROM stream_items WHERE streamType = 'series' AND parentSeriesId = 0 ORDER BY id DESC LIMIT ?", limit)

    override fun getRecentlyAddedMovies(limit: Int) =
        list("SELECT * FROM stream_items WHERE streamType = 'movie' ORDER BY id DESC LIMIT ?", limit)

    // Exact matches first, then prefix matches, then the shorter names.
    override fun searchLiveTvChannels(query: String) = list(
        "SELECT * FROM stream_items WHERE streamType = 'live' AND (streamId LIKE '%' || ?1 || '%' OR name LIKE '%' || ?1 || '%') " +
            "ORDER BY (CASE WHEN streamId LIKE ?1 OR name LIKE ?1 THEN 0 ELSE 1 END), " +
            "(CASE WHEN streamId LIKE ?1 || '%' OR name LIKE ?1 || '%' THEN 0 ELSE 1 END), LENGTH(name) ASC, name ASC, id ASC",
        query
    )

    companion object {
        // insertRows and updateRow pair these names with values by position, and updateRow keys on
        // the first name. So id must stay first, and both lists must keep the same order.
        private val COLUMNS = listOf(
            "id", "num", "name", "streamType", "streamId", "streamIcon", "url", "category", "groupTitle", "logoUrl", "tvgId",
            "imdbId", "year", "rating", "description", "genre", "seasonNumber", "episodeNumber", "parentSeriesName", "seasonId",
            "movieImage", "parentSeriesId", "is_favorite", "favorite_order", "last_played_position_seconds",
            "last_played_timestamp", "media_duration_seconds", "created_at", "containerExtension"
        )

        private fun values(e: StreamItemEntity): List<Any?> = listOf(
            e.id, e.num, e.name, e.streamType, e.streamId, e.streamIcon, e.url, e.category, e.groupTitle, e.logoUrl, e.tvgId,
            e.imdbId, e.year, e.rating, e.description, e.genre, e.seasonNumber, e.episodeNumber, e.parentSeriesName, e.seasonId,
            e.movieImage, e.parentSeriesId, e.isFavorite, e.favoriteOrder, e.lastPlayedPositionSeconds,
            e.lastPlayedTimestamp, e.mediaDurationSeconds, e.createdAt, e.containerExtension
        )

        // Reads by name; is_favorite is a 0/1 flag, and season and episode numbers come back as
        // text.
        private fun readRow(c: Cursor) = StreamItemEntity(
            c.str("id"), c.intOrNull("num"), c.str("name"), c.strOrNull("streamType"), c.str("streamId"), c.strOrNull("streamIcon"),
            c.strOrNull("url"), c.str("category"), c.strOrNull("groupTitle"), c.strOrNull("logoUrl"), c.strOrNull("tvgId"),
            c.strOrNull("imdbId"), c.strOrNull("year"), c.strOrNull("rating"), c.strOrNull("description"), c.strOrNull("genre"),
            c.strOrNull("seasonNumber"), c.strOrNull("episodeNumber"), c.strOrNull("parentSeriesName"), c.strOrNull("seasonId"),
            c.strOrNull("movieImage"), c.intOrNull("parentSeriesId"), c.bool("is_favorite"), c.int("favorite_order"),
            c.long("last_played_position_seconds"), c.long("last_played_timestamp"), c.long("media_duration_seconds"),
            c.long("created_at"), c.strOrNull("containerExtension")
        )

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()

        // Called by DaoCallWrapper inside the transaction: runs the interface's own refresh.
        @JvmStatic
        suspend fun refreshStreamItemsBridge(owner: StreamItemDao_Impl, items: List<StreamItemEntity>, filter: String) =
            owner.refreshInTransaction(items, filter)
    }
}
