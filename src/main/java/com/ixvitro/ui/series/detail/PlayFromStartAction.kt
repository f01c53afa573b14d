/*
 * Runs as a menu action that closes the episode menu and opens the series player for the episode,
 * leaving its saved playback history untouched.
 */
package com.ixvitro.ui.series.detail

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.ixvitro.data.model.StreamItem
import com.ixvitro.ui.navigation.Screen

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal class PlayFromStartAction(
    private val episode: StreamItem,
    private val navController: NavHostController,
    private val selectedEpisodeForMenuDelegate: MutableState<StreamItem?>,
) : () -> Unit {
    override fun invoke() {
        selectedEpisodeForMenuDelegate.value = null
        val encodedUrl = URLEncoder.encode(episode.url ?: "", StandardCharsets.UTF_8.toString())
        // The position argument is 0L here, where ResumePlayAction passes the saved offset times
        // 1000.
        navController.navigate(
            Screen.MovieSeriePlayer.createRoute(
                encodedUrl,
                "series",
                0L,
                episode.id,
            ),
        )
    }
}
