/*
 * Converts seasons both ways between the app's SeasonItem and the stored SeasonEntity, copying
 * every field unchanged; only the series link is renamed, seriesId to parentSeriesId.
 */
@file:JvmName("SeasonEntityKt")

package com.ixvitro.data.local

import com.ixvitro.data.model.SeasonItem

/**
 * Each field maps to exactly one field, so converting and converting back restores every value.
 */
fun SeasonItem.toSeasonEntity(): SeasonEntity {
    return SeasonEntity(id = id, parentSeriesId = seriesId, seasonNumber = seasonNumber, name = name, episodeCount = episodeCount, cover = cover, overview = overview, airDate = airDate)
}

fun SeasonEntity.toSeasonItem(): SeasonItem {
    return SeasonItem(id = id, seriesId = parentSeriesId, seasonNumber = seasonNumber, name = name, episodeCount = episodeCount, cover = cover, overview = overview, airDate = airDate)
}
