/*
 * Sorts stream items into ascending favoriteOrder when passed to a sort call.
 */
package com.ixvitro.ui.player

import com.ixvitro.data.model.StreamItem

internal class PlayerViewModelPlayNextChannelComparator : Comparator<StreamItem> {
    override fun compare(
        o1: StreamItem,
        o2: StreamItem,
    ): Int {
        // Items with equal favoriteOrder values compare as zero.
        return compareValues(o1.favoriteOrder, o2.favoriteOrder)
    }
}
