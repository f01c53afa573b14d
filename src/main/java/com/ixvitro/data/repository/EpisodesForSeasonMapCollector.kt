/*
 * Turns each upstream list of episode entities into StreamItems sorted by episode number and
 * forwards the sorted list downstream.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.local.EpisodeEntity
import com.ixvitro.data.local.toStreamItem
import kotlinx.coroutines.flow.FlowCollector

/** Bölüm listesi: StreamItem, bölüm numarasına göre sıralı. */
internal class EpisodesForSeasonMapCollector(
    private val unsafeFlow: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The upstream must emit a List of EpisodeEntity; anything that is not a List fails here,
        // and element types are not checked until mapping.
        val list = value as List<EpisodeEntity>
        // Numbers compare as integers, and missing or non-numeric ones go last: "2", null, "10",
        // "1" becomes 1, 2, 10, null.
        unsafeFlow.emit(
            list.map { it.toStreamItem() }.sortedWith(EpisodeNumberComparator()),
        )
    }
}
