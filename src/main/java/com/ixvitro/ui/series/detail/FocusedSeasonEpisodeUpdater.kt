/*
 * Serves as the focus-change callback of one episode row, holding that row's fixed season and
 * episode indices and writing them into screen-wide state. The indices it stores are read by
 * RemoveFromHistoryAction to find the row to refocus.
 */
package com.ixvitro.ui.series.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import com.ixvitro.data.model.StreamItem

/** Updates focused season/episode + shared menu state when an episode row gains focus. */
internal class FocusedSeasonEpisodeUpdater(
    private val seasonIndex: Int,
    private val episodeIndex: Int,
    private val focusedSeasonIndexDelegate: MutableState<Int>,
    private val focusedEpisodeIndexDelegate: MutableState<Int>,
    private val episodesForCurrentSeasonDelegate: State<List<StreamItem>>,
    private val totalEpisodesForFocusedSeasonDelegate: MutableState<Int>,
    private val currentFocusedGroupDelegate: MutableState<FocusGroup>,
    private val selectedEpisodeForMenuDelegate: MutableState<StreamItem?>,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // Focus loss is ignored, so the stored indices keep the last focused row until another row
        // gains focus.
        if (focusState.isFocused) {
            focusedSeasonIndexDelegate.value = seasonIndex
            focusedEpisodeIndexDelegate.value = episodeIndex
            // The count is read from the season list at focus time; a season list of 12 episodes
            // stores 12.
            totalEpisodesForFocusedSeasonDelegate.value = episodesForCurrentSeasonDelegate.value.size
            currentFocusedGroupDelegate.value = FocusGroup.SeasonsContent
            // Clearing the menu target closes any open episode menu once focus is back in the
            // list.
            selectedEpisodeForMenuDelegate.value = null
        }
    }
}
