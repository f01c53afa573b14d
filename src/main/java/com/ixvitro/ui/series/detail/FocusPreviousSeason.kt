/*
 * Moves focus to the last episode of the season at the index the caller supplies. It takes one
 * emission of that season's episode flow and changes the shared focus state only when the season
 * has episodes.
 */
package com.ixvitro.ui.series.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ixvitro.data.model.SeasonItem
import com.ixvitro.ui.series.SeriesViewModel
import kotlinx.coroutines.flow.first

class FocusPreviousSeason(
    private val prevSeasonIndex: Int,
    private val viewModel: SeriesViewModel,
    private val seasonsForSelectedSeriesDetail: State<List<SeasonItem>>,
    private val focusedSeasonIndex: MutableState<Int>,
    private val focusedEpisodeIndex: MutableState<Int>,
    private val totalEpisodesForFocusedSeason: MutableState<Int>,
) {
    suspend operator fun invoke() {
        // An index outside the list, such as -1, returns without any change.
        val prevSeason = seasonsForSelectedSeriesDetail.value.getOrNull(prevSeasonIndex) ?: return
        val episodes = viewModel.getEpisodesForSeasonFlow(prevSeason.id).first()
        if (episodes.isNotEmpty()) {
            // Land on the last episode of the previous season
            focusedSeasonIndex.value = prevSeasonIndex
            // Six episodes give index 5.
            focusedEpisodeIndex.value = episodes.size - 1
            totalEpisodesForFocusedSeason.value = episodes.size
        }
    }
}
