/*
 * Refetches a series' details when they are missing or stale, raising the loading flag during the
 * fetch; it returns early without a numeric id or a logged-in user.
 */
package com.ixvitro.ui.series

import com.ixvitro.util.Result
import kotlinx.coroutines.flow.first

internal suspend fun SeriesViewModel.fetchDetailsIfStale(seriesIdString: String) {
    val seriesId = seriesIdString.toIntOrNull() ?: return
    val user = userRepository.getLoggedInUser().first() ?: return

    val basicSeriesInfo = seriesRepository.getSeriesItemById(seriesIdString).first()
    // A missing timestamp becomes 0, so the age check passes; e.g. a fetch three hours ago gives
    // 10,800,000 ms, over the limit.
    val lastFetched = basicSeriesInfo?.detailsLastFetchedTimestamp ?: 0L
    // Details are refreshed when older than two hours.
    val needsDetailFetch =
        System.currentTimeMillis() - lastFetched > 7_200_000L

    if (basicSeriesInfo == null || needsDetailFetch) {
        _isLoading.value = true
        val result =
            seriesRepository.fetchAndSaveDetailedSeries(seriesId, user.username, user.password)
        _isLoading.value = false
        if (result is Result.Error) {
        }
    }
}
