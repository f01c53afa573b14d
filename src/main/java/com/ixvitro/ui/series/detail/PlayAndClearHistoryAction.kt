/*
 * Runs as a menu action that closes the episode menu, opens the series player for the episode at
 * position 0 and then clears the episode's saved playback history in the view model.
 */
package com.ixvitro.ui.series.detail

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.ixvitro.data.model.StreamItem
import com.ixvitro.ui.navigation.Screen
import com.ixvitro.ui.series.SeriesViewModel

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal class PlayAndClearHistoryAction(
    private val episode: StreamItem,
    private val navController: NavHostController,
    private val viewModel: SeriesViewModel,
    private val selectedEpisodeForMenuDelegate: MutableState<StreamItem?>,
) : () -> Unit {
    override fun invoke() {
        selectedEpisodeForMenuDelegate.value = null
        // A null url becomes an empty string, and UTF-8 encoding lets the url travel as one route
        // argument.
        val encodedUrl = URLEncoder.encode(episode.url ?: "", StandardCharsets.UTF_8.toString())
        navController.navigate(
            Screen.MovieSeriePlayer.createRoute(
                encodedUrl,
                "series",
                0L,
                episode.id,
            ),
        )
        // History is cleared only after navigate has been called.
        viewModel.clearEpisodePlaybackHistoryInDetail(episode.id)
    }
}
