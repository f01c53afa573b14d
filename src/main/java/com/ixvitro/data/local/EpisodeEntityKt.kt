package com.ixvitro.data.local

import com.ixvitro.data.model.StreamItem

/**
 * Converts EpisodeEntity to StreamItem
 */
fun EpisodeEntity.toStreamItem(): StreamItem {
    // Both id and streamId carry the row id. A null name becomes an empty string and a null
    // category becomes "Unknown". The season number is the tail of the season id
    // ("season_<seriesId>_<n>").
    return StreamItem(
        id = this.id,
        streamId = this.id,
        name = this.name ?: "",
        num = this.episodeNumber,
        streamType = this.streamType,
        streamIcon = this.streamIcon,
        url = this.url,
        category = this.category ?: "Unknown",
        groupTitle = null,
        logoUrl = null,
        movieImage = this.movieImage,
        tvgId = null,
        imdbId = null,
        year = null,
        rating = null,
        description = null,
        genre = null,
        seasonNumber = this.seasonId.substringAfterLast('_'),
        episodeNumber = this.episodeNumber?.toString(),
        parentSeriesName = null,
        seasonId = this.seasonId,
        parentSeriesId = this.parentSeriesId,
        lastPlayedPositionSeconds = this.lastPlayedPositionSeconds,
        lastPlayedTimestamp = this.lastPlayedTimestamp,
        mediaDurationSeconds = this.mediaDurationSeconds,
        containerExtension = this.containerExtension
    )
}
