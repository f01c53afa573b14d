/*
 * Sort key for streams by season number, treating null or non-numeric values as 0.
 */
package com.ixvitro.ui.series.detail

import com.ixvitro.data.model.StreamItem

object SeasonNumberSortKey : (StreamItem) -> Comparable<*> {
    override operator fun invoke(it: StreamItem): Comparable<*> = it.seasonNumber?.toIntOrNull() ?: 0
}
