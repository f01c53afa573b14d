/*
 * Sets the starting focus to episode 0 of season 0 and hands focus to the seasons content group.
 * It loads episodes from the firstSeason passed in rather than from the season list.
 */
package com.ixvitro.ui.series.detail

import androidx.compose.runtime.MutableState
import com.ixvitro.data.model.SeasonItem
import com.ixvitro.ui.series.SeriesViewModel
import kotlinx.coroutines.flow.first

class InitFocusOnFirstSeason(
    private val viewModel: SeriesViewModel,
    private val firstSeason: SeasonItem,
    private val focusedSeasonIndex: MutableState<Int>,
    private val focusedEpisodeIndex: MutableState<Int>,
    private val totalEpisodesForFocusedSeason: MutableState<Int>,
    private val currentFocusedGroup: MutableState<FocusGroup>,
) {
    suspend operator fun invoke() {
        val episodes = viewModel.getEpisodesForSeasonFlow(firstSeason.id).first()
        // With no episodes in that season, all four states, including the focus group, stay as
        // they were.
        if (episodes.isNotEmpty()) {
            focusedSeasonIndex.value = 0
            focusedEpisodeIndex.value = 0
            totalEpisodesForFocusedSeason.value = episodes.size
            currentFocusedGroup.value = FocusGroup.SeasonsContent
        }
    }
}
