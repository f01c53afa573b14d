package com.ixvitro.data.repository

import com.ixvitro.data.model.StreamItem

/** Bölüm numarasına göre sıralar; sayı olmayanlar sona gider. */
internal class EpisodeNumberComparator : Comparator<StreamItem> {
    override fun compare(a: StreamItem, b: StreamItem): Int {
        // Null or non-numeric numbers become Int.MAX_VALUE, so "2" < "10" < "x".
        val ia = a.episodeNumber?.toIntOrNull() ?: Int.MAX_VALUE
        val ib = b.episodeNumber?.toIntOrNull() ?: Int.MAX_VALUE
        return ia.compareTo(ib)
    }
}
