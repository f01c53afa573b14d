/*
 * Opens the menu for the focused episode. It resolves the focused season's id, takes one emission
 * of that season's episodes, stores the episode at the focused index for the menu, and then
 * switches focus to the menu group.
 */
package com.ixvitro.ui.series.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ixvitro.data.model.SeasonItem
import com.ixvitro.data.model.StreamItem
import com.ixvitro.ui.series.SeriesViewModel
import kotlinx.coroutines.flow.first

class OpenEpisodeMenu(
    private val viewModel: SeriesViewModel,
    private val seasonsForSelectedSeriesDetail: State<List<SeasonItem>>,
    private val focusedSeasonIndex: MutableState<Int>,
    private val focusedEpisodeIndex: MutableState<Int>,
    private val selectedEpisodeForMenu: MutableState<StreamItem?>,
    private val currentFocusedGroup: MutableState<FocusGroup>,
) {
    suspend operator fun invoke() {
        val seasonId = seasonsForSelectedSeriesDetail.value.getOrNull(focusedSeasonIndex.value)?.id ?: return
        val episodes = viewModel.getEpisodesForSeasonFlow(seasonId).first()
        // An episode index past the list stores null, yet the menu group is still set below.
        selectedEpisodeForMenu.value = episodes.getOrNull(focusedEpisodeIndex.value)
        currentFocusedGroup.value = FocusGroup.Menu
    }
}
