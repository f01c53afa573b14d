package com.ixvitro.ui.series.detail

import com.ixvitro.data.model.StreamItem

/** Orders items by last played time, most recent first. */
internal class LastPlayedDescending : Comparator<StreamItem> {
    /**
     * Arguments are swapped for descending order; compareValues ranks null lowest, so null
     * timestamps sort last.
     */
    override fun compare(a: StreamItem, b: StreamItem): Int =
        compareValues(b.lastPlayedTimestamp, a.lastPlayedTimestamp)
}
