/*
 * Runs as a menu action that clears an episode's playback history, closes the menu, sends focus
 * back to the episode row given by the stored focused indices and shows a short toast. It depends
 * on the requester map filled by FocusRequesterRegistration and the indices written by
 * FocusedSeasonEpisodeUpdater.
 */
package com.ixvitro.ui.series.detail

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusRequester
import com.ixvitro.data.model.StreamItem
import com.ixvitro.ui.series.SeriesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RemoveFromHistoryAction(
    private val viewModel: SeriesViewModel,
    private val episode: StreamItem,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val selectedEpisodeForMenuDelegate: MutableState<StreamItem?>,
    private val allEpisodeFocusRequesters: SnapshotStateMap<Pair<Int, Int>, FocusRequester>,
    private val focusedSeasonIndexDelegate: MutableState<Int>,
    private val focusedEpisodeIndexDelegate: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        viewModel.clearEpisodePlaybackHistoryInDetail(episode.id)
        selectedEpisodeForMenuDelegate.value = null
        // The key is read inside the coroutine, so it uses the indices current when the coroutine
        // runs.
        coroutineScope.launch {
            val targetKey = Pair(
                focusedSeasonIndexDelegate.value,
                focusedEpisodeIndexDelegate.value,
            )
            // If no requester is registered for that key, no focus request is made.
            allEpisodeFocusRequesters[targetKey]?.requestFocus()
        }
        // The toast is shown during invoke, without waiting for the launched focus request.
        Toast.makeText(context, "Bölüm geçmişten kaldırıldı.", Toast.LENGTH_SHORT).show()
    }
}
