/*
 * Sorts episodes by numeric episode number, treating null or non-numeric values as 0.
 */
package com.ixvitro.ui.series.detail

import com.ixvitro.data.model.StreamItem

object EpisodeNumberSortKey : (StreamItem) -> Comparable<*> {
    override operator fun invoke(it: StreamItem): Comparable<*> =
        it.episodeNumber?.toIntOrNull() ?: 0
}
