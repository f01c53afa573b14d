/*
 * Maps the episodes table to EpisodeEntity. Reads go through list, which observes the table and
 * builds each row with readRow. Writes go through write, one transaction per call. COLUMNS and
 * values describe a row for inserts, while readRow reads columns by name.
 */
package com.ixvitro.data.local

import android.database.Cursor
import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Written by hand in the place of Room's generated code, against the episodes table of the shipped schema.
 */
class EpisodeDao_Impl(private val __db: RoomDatabase) : EpisodeDao {
    private val table = arrayOf("episodes")

    private fun list(sql: String, vararg args: Any?): Flow<List<EpisodeEntity>> = __db.observe(table, sql, arrayOf(*args), ::readRow)

    /**
     * Emits null while no row has the id, then the row once one is written.
     */
    override fun getEpisodeById(id: String): Flow<EpisodeEntity?> = list("SELECT * FROM episodes WHERE id = ?", id).map { it.firstOrNull() }

    override fun getEpisodesForSeason(seasonId: String) =
        list("SELECT * FROM episodes WHERE seasonId = ? ORDER BY episodeNumber ASC", seasonId)

    /**
     * Unordered; the seasons view sorts these episodes itself.
     */
    override fun getEpisodesForSeries(seriesId: Int) = list("SELECT * FROM episodes WHERE parentSeriesId = ?", seriesId)

    override suspend fun insertAllEpisodes(episodes: List<EpisodeEntity>) {
        // REPLACE writes every column, playback fields included, so a stored position is
        // overwritten by whatever the incoming entity carries.
        __db.write { it.insertRows("REPLACE", "episodes", COLUMNS, episodes.map(::values)) }
    }

    // Episodes have no child rows, so replacing them loses nothing.
    override suspend fun upsertAllEpisodes(episodes: List<EpisodeEntity>) = insertAllEpisodes(episodes)

    override suspend fun deleteAllEpisodes() {
        __db.write { it.exec("DELETE FROM episodes") }
    }

    override suspend fun deleteAllEpisodes(episodes: List<EpisodeEntity>) {
        // Issues one DELETE per episode, all in the same transaction. Ids with no row are skipped
        // silently, and an empty list writes nothing.
        __db.write { db -> episodes.forEach { db.exec("DELETE FROM episodes WHERE id = ?", it.id) } }
    }

    override suspend fun updateEpisodePlaybackPosition(episodeId: String, position: Long, timestamp: Long) {
        __db.write {
            // An unknown id matches no row and changes nothing.
            it.exec("UPDATE episodes SET last_played_position_seconds = ?, last_played_timestamp = ? WHERE id = ?", position, timestamp, episodeId)
        }
    }

    override suspend fun updateEpisodeMediaDuration(episodeId: String, duration: Long) {
        __db.write { it.exec("UPDATE episodes SET media_duration_seconds = ? WHERE id = ?", duration, episodeId) }
    }

    companion object {
        /**
         * insertRows pairs these names with values by position, so both lists must keep the same
         * order and the same length of 17.
         */
        private val COLUMNS = listOf(
            "id", "seasonId", "parentSeriesId", "streamType", "containerExtension", "customSid", "movieImage", "directSource",
            "episodeNumber", "name", "streamIcon", "added", "category", "url", "last_played_position_seconds",
            "last_played_timestamp", "media_duration_seconds"
        )

        private fun values(e: EpisodeEntity): List<Any?> = listOf(
            e.id, e.seasonId, e.parentSeriesId, e.streamType, e.containerExtension, e.customSid, e.movieImage, e.directSource,
            e.episodeNumber, e.name, e.streamIcon, e.added, e.category, e.url, e.lastPlayedPositionSeconds,
            e.lastPlayedTimestamp, e.mediaDurationSeconds
        )

        /**
         * Playback columns are read as non-null longs, while the other optional text columns come
         * back null when stored as NULL.
         */
        private fun readRow(c: Cursor) = EpisodeEntity(
            c.str("id"), c.str("seasonId"), c.int("parentSeriesId"), c.strOrNull("streamType"), c.strOrNull("containerExtension"),
            c.strOrNull("customSid"), c.strOrNull("movieImage"), c.strOrNull("directSource"), c.intOrNull("episodeNumber"),
            c.strOrNull("name"), c.strOrNull("streamIcon"), c.strOrNull("added"), c.strOrNull("category"), c.strOrNull("url"),
            c.long("last_played_position_seconds"), c.long("last_played_timestamp"), c.long("media_duration_seconds")
        )

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
