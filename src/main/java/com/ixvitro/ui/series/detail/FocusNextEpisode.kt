/*
 * Moves focus forward by one episode, or into the next season once the current one runs out. It
 * reads the season list and focus indices from shared Compose state and loads episodes through the
 * view model. It writes the new indices and the episode count back to that same state.
 */
package com.ixvitro.ui.series.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ixvitro.data.model.SeasonItem
import com.ixvitro.ui.series.SeriesViewModel
import kotlinx.coroutines.flow.first

class FocusNextEpisode(
    private val viewModel: SeriesViewModel,
    private val seasonsForSelectedSeriesDetail: State<List<SeasonItem>>,
    private val focusedSeasonIndex: MutableState<Int>,
    private val focusedEpisodeIndex: MutableState<Int>,
    private val totalEpisodesForFocusedSeason: MutableState<Int>,
) {
    suspend operator fun invoke() {
        // An out-of-range focused season index ends the call with no state change.
        val currentSeason = seasonsForSelectedSeriesDetail.value.getOrNull(focusedSeasonIndex.value) ?: return
        val episodes = viewModel.getEpisodesForSeasonFlow(currentSeason.id).first()
        // With 5 episodes, index 3 moves to 4, while index 4 falls through; the stored episode
        // count is not touched on this path.
        if (focusedEpisodeIndex.value < episodes.size - 1) {
            focusedEpisodeIndex.value = focusedEpisodeIndex.value + 1
            return
        }
        // Past the last episode: move on to the first episode of the next season, if any
        if (focusedSeasonIndex.value >= seasonsForSelectedSeriesDetail.value.size - 1) return
        val nextSeasonIndex = focusedSeasonIndex.value + 1
        val nextSeason = seasonsForSelectedSeriesDetail.value.getOrNull(nextSeasonIndex) ?: return
        val nextEpisodes = viewModel.getEpisodesForSeasonFlow(nextSeason.id).first()
        // If the next season is empty, focus stays on the current season's last episode.
        if (nextEpisodes.isNotEmpty()) {
            focusedSeasonIndex.value = nextSeasonIndex
            focusedEpisodeIndex.value = 0
            totalEpisodesForFocusedSeason.value = nextEpisodes.size
        }
    }
}
