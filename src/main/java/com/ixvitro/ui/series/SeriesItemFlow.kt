/*
 * Returns the repository's flow for the id, or a flow emitting a single null when the id is null.
 */
package com.ixvitro.ui.series

import com.ixvitro.data.model.SeriesItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal fun SeriesViewModel.seriesItemFlow(seriesId: String?): Flow<SeriesItem?> {
    return seriesId?.let { seriesRepository.getSeriesItemById(it) } ?: flowOf(null)
}
