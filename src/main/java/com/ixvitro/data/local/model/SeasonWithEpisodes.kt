package com.ixvitro.data.local.model

import androidx.room.Embedded
import androidx.room.Relation
import com.ixvitro.data.local.EpisodeEntity
import com.ixvitro.data.local.SeasonEntity

/**
 * Esta clase agrupa la temporada con sus episodios
 */
data class SeasonWithEpisodes(
    @Embedded val season: SeasonEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "seasonId",
        entity = EpisodeEntity::class
    )
    val episodes: List<EpisodeEntity>
)
