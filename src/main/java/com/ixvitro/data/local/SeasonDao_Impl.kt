/*
 * Stores seasons by upsert and builds the season-with-episodes view by combining a seasons query
 * with the series' episode Flow.
 */
package com.ixvitro.data.local

import androidx.room.RoomDatabase
import com.ixvitro.data.local.model.SeasonWithEpisodes
import kotlinx.coroutines.flow.Flow

/**
 * Written by hand in the place of Room's generated code, against the seasons table of the shipped schema.
 */
class SeasonDao_Impl(private val __db: RoomDatabase) : SeasonDao {

    override suspend fun insertSeasons(seasons: List<SeasonEntity>) {
        // upsertRows keys on the first column, so id must stay first and the value list must
        // follow the column order.
        __db.write { db ->
            db.upsertRows(
                "seasons", listOf("id", "parentSeriesId", "seasonNumber", "name", "episodeCount", "cover", "overview", "airDate"),
                seasons.map { listOf(it.id, it.parentSeriesId, it.seasonNumber, it.name, it.episodeCount, it.cover, it.overview, it.airDate) }
            )
        }
    }

    override suspend fun deleteAllSeasons() {
        __db.write { it.exec("DELETE FROM seasons") }
    }

    // Seasons in season-number order, each with its episodes in episode-number order.
    override fun getSeasonsWithEpisodesForSeries(seriesId: Int): Flow<List<SeasonWithEpisodes>> =
        __db.observe(arrayOf("seasons", "episodes"), "SELECT * FROM seasons WHERE parentSeriesId = ? ORDER BY seasonNumber ASC", arrayOf(seriesId)) { c ->
            SeasonEntity(
                c.str("id"), c.int("parentSeriesId"), c.int("seasonNumber"), c.strOrNull("name"), c.intOrNull("episodeCount"),
                c.strOrNull("cover"), c.strOrNull("overview"), c.strOrNull("airDate")
            )
        }.let { seasons ->
            kotlinx.coroutines.flow.combine(seasons, (__db as IxviTroDatabase).episodeDao().getEpisodesForSeries(seriesId)) { list, episodes ->
                val bySeason = episodes.sortedBy { it.episodeNumber }.groupBy { it.seasonId }
                // Episodes are sorted by number, nulls first, then grouped by season id. A season
                // with no episodes gets an empty list, and episodes whose seasonId matches no
                // season are dropped. The combined Flow emits again whenever either source does.
                list.map { SeasonWithEpisodes(it, bySeason[it.id].orEmpty()) }
            }
        }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
