package com.ixvitro.data.local

import com.ixvitro.data.model.StreamItem

/**
 * Converts EpisodeEntity to StreamItem
 */
fun EpisodeEntity.toStreamItem(): StreamItem {
    // Both streamId and episodeId carry the row id. A null name becomes an empty string, and a
    // null category becomes "Unknown" only in the originating field. lastUpdatedTimestamp is
    // stamped at conversion time, so converting the same row twice gives different values.
    return StreamItem(
        streamId = this.id,
        episodeId = this.id,
        streamNameRaw = this.name ?: "",
        episodeNumber = this.episodeNumber,
        streamType = this.streamType,
        seriesSourceThumbnails = this.streamIcon,
        seriesFinalUrl = this.url,
        seriesOriginatingCategoryId = this.category ?: "Unknown", // Use actual category
        seriesCategoryRaw = this.category,
        id = this.streamIcon,
        cover = this.movieImage,
        isCompleted = false,
        completionStatus = -1,
        movieTmdbId = null,
        categoryId = null,
        name = null,
        num = null,
        streamIcon = null,
        categoryName = null,
        seasonId = this.seasonId,
        episodeNum = this.episodeNumber?.toString(),
        lastWatchedEpisodeId = null,
        lastWatchedSeasonId = this.seasonId,
        lastWatchedSeriesId = this.parentSeriesId,
        lastPlayedPositionSeconds = this.lastPlayedPositionSeconds,
        lastPlayedTimestamp = this.lastPlayedTimestamp,
        mediaDurationSeconds = this.mediaDurationSeconds,
        lastUpdatedTimestamp = System.currentTimeMillis(),
        containerExtension = this.containerExtension
    )
}
