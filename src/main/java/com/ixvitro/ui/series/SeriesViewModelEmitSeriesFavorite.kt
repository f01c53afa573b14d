/*
 * Streams the favourite flag for a series id, or emits a single false when the id is null.
 */
package com.ixvitro.ui.series

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun SeriesViewModel.emitSeriesFavorite(
    collector: kotlinx.coroutines.flow.FlowCollector<Boolean>,
    seriesId: String?
) {
    val flow = if (seriesId != null) {
        seriesRepository.isSeriesFavorite(seriesId)
    } else flowOf(false)
    // Every value from the repository flow is passed on as it arrives.
    collector.emitAll(flow)
}
