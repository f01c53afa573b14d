/*
 * Runs as a menu action that closes the episode menu and opens the series player for the episode
 * at its last saved position.
 */
package com.ixvitro.ui.series.detail

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.ixvitro.data.model.StreamItem
import com.ixvitro.ui.navigation.Screen

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal class ResumePlayAction(
    private val episode: StreamItem,
    private val navController: NavHostController,
    private val selectedEpisodeForMenuDelegate: MutableState<StreamItem?>,
) : () -> Unit {
    override fun invoke() {
        selectedEpisodeForMenuDelegate.value = null
        // A null url becomes an empty string before encoding.
        val encodedUrl = URLEncoder.encode(episode.url ?: "", StandardCharsets.UTF_8.toString())
        // The saved seconds are multiplied by 1000L, so 95 seconds passes 95000 as a Long.
        navController.navigate(
            Screen.MovieSeriePlayer.createRoute(
                encodedUrl,
                "series",
                episode.lastPlayedPositionSeconds * 1000L,
                episode.id,
            ),
        )
    }
}
