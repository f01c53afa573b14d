/*
 * On an episode click, records the clicked episode as the menu target and moves the focus group to
 * the menu, so the episode menu opens.
 */
package com.ixvitro.ui.series.detail

import androidx.compose.runtime.MutableState
import com.ixvitro.data.model.StreamItem

internal class EpisodeClickHandler(
    private val selectedEpisodeForMenuDelegate: MutableState<StreamItem?>,
    private val currentFocusedGroupDelegate: MutableState<FocusGroup>,
) : (StreamItem) -> Unit {
    override fun invoke(clickedEpisode: StreamItem) {
        selectedEpisodeForMenuDelegate.value = clickedEpisode
        currentFocusedGroupDelegate.value = FocusGroup.Menu
    }
}
