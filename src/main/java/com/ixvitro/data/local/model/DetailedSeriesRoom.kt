package com.ixvitro.data.local.model

import androidx.room.Embedded
import androidx.room.Relation
import com.ixvitro.data.local.SeasonEntity
import com.ixvitro.data.local.SeriesEntity

/**
 * Esta clase agrupa la serie con sus temporadas y los episodios de cada una.
 */
data class DetailedSeriesRoom(
    @Embedded val series: SeriesEntity,
    @Relation(
        parentColumn = "seriesId",
        entityColumn = "parentSeriesId",
        entity = SeasonEntity::class
    )
    val seasons: List<SeasonWithEpisodes>
)
