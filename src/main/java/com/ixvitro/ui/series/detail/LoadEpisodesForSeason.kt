package com.ixvitro.ui.series.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import com.ixvitro.data.model.SeasonItem
import com.ixvitro.ui.series.SeriesViewModel
import kotlinx.coroutines.flow.first

// Helper function to load episodes for a season and set focus to the last episode
suspend fun loadEpisodesForSeason(
    prevSeasonIndex: Int,
    viewModel: SeriesViewModel,
    playButtonRequester: FocusRequester,
    seasonsForSelectedSeriesDetailState: State<List<SeasonItem>>,
    focusedSeasonIndexState: MutableState<Int>,
    focusedEpisodeIndexState: MutableState<Int>,
    totalEpisodesForFocusedSeasonState: MutableState<Int>,
    currentFocusedGroupState: MutableState<FocusGroup>
) {
    // Get the season ID from the seasons list
    val seasons = seasonsForSelectedSeriesDetailState.value
    // A negative or out-of-range index gives null through getOrNull and takes the play-button
    // fallback.
    val seasonId = seasons.getOrNull(prevSeasonIndex)?.id
    
    if (seasonId != null) {
        // Fetch episodes for the previous season using the ViewModel
        val episodes = viewModel.getEpisodesForSeasonFlow(seasonId).first()
        // Only the flow's first emission is used, so later episode updates do not change these
        // values.
        if (episodes.isNotEmpty()) {
            // Set focus to the last episode of the previous season
            focusedSeasonIndexState.value = prevSeasonIndex
            // Index is size minus one: with 12 episodes, focus goes to 11 and the total becomes
            // 12; no focus request here.
            focusedEpisodeIndexState.value = episodes.size - 1
            totalEpisodesForFocusedSeasonState.value = episodes.size
        } else {
            // If no episodes found, focus play button
            playButtonRequester.requestFocus()
            currentFocusedGroupState.value = FocusGroup.BottomButtons
            focusedSeasonIndexState.value = -1
            focusedEpisodeIndexState.value = -1
        }
    } else {
        // If no season ID found, focus play button
        playButtonRequester.requestFocus()
        currentFocusedGroupState.value = FocusGroup.BottomButtons
        focusedSeasonIndexState.value = -1
        focusedEpisodeIndexState.value = -1
    }
}
