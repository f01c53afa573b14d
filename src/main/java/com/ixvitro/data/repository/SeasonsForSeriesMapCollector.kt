/*
 * Strips the episodes from each upstream SeasonWithEpisodes and forwards the list of season items
 * downstream.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.local.model.SeasonWithEpisodes
import com.ixvitro.data.local.toSeasonItem
import kotlinx.coroutines.flow.FlowCollector

/** Sezon listesi: yalnızca sezon bilgisi. */
internal class SeasonsForSeriesMapCollector(
    private val unsafeFlow: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val list = value as List<SeasonWithEpisodes>
        // Only the season part is mapped and the episodes are dropped; the order from upstream is
        // kept.
        unsafeFlow.emit(list.map { it.season.toSeasonItem() })
    }
}
