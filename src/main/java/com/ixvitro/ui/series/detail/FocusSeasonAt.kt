/*
 * Focuses episode 0 of the season at the index the caller supplies, taking one emission of that
 * season's episode flow and recording its size. Unlike FocusPreviousSeason, it lands on the first
 * episode.
 */
package com.ixvitro.ui.series.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ixvitro.data.model.SeasonItem
import com.ixvitro.ui.series.SeriesViewModel
import kotlinx.coroutines.flow.first

class FocusSeasonAt(
    private val nextSeasonIndex: Int,
    private val viewModel: SeriesViewModel,
    private val seasonsForSelectedSeriesDetail: State<List<SeasonItem>>,
    private val focusedSeasonIndex: MutableState<Int>,
    private val focusedEpisodeIndex: MutableState<Int>,
    private val totalEpisodesForFocusedSeason: MutableState<Int>,
) {
    suspend operator fun invoke() {
        // An index past the end of the list returns with focus unchanged.
        val nextSeason = seasonsForSelectedSeriesDetail.value.getOrNull(nextSeasonIndex) ?: return
        val episodes = viewModel.getEpisodesForSeasonFlow(nextSeason.id).first()
        // A season with no episodes is never focused.
        if (episodes.isNotEmpty()) {
            focusedSeasonIndex.value = nextSeasonIndex
            focusedEpisodeIndex.value = 0
            totalEpisodesForFocusedSeason.value = episodes.size
        }
    }
}
