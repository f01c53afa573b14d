/*
 * Builds an EpisodeEntity from a StreamItem, using caller-given series and season ids;
 * toStreamItem later reads the season number from the text after seasonId's last underscore.
 */
package com.ixvitro.data.local

import com.ixvitro.data.model.StreamItem

fun StreamItem.toEpisodeEntity(parentSeriesId: Int, seasonId: String): EpisodeEntity {
    return EpisodeEntity(
        id = this.id, // This is the episode ID
        seasonId = seasonId,
        parentSeriesId = parentSeriesId,
        streamType = this.streamType,
        containerExtension = this.containerExtension,
        customSid = null,
        movieImage = this.movieImage,
        directSource = null,
        episodeNumber = this.num,
        name = this.name,
        streamIcon = this.streamIcon,
        added = null,
        category = this.category,
        url = this.url
    )
}
