/*
 * Reacts to host lifecycle events for the player screen. On pause it marks the app as
 * backgrounded, halts ExoPlayer and saves progress in seconds. On resume it marks the app
 * foregrounded and hands restarting over to the view model; every other event is ignored.
 */
package com.ixvitro.ui.player.MovieSerie

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import com.ixvitro.ui.player.PlayerViewModel

internal class PlayerScreenObserver(
    private val playerViewModel: PlayerViewModel,
    private val exoPlayer: ExoPlayer,
    private val movieId: String,
    private val categoryType: String
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                playerViewModel.isAppInForeground.value = false
                // Pausing before reading the position keeps the saved second equal to where
                // playback actually stopped.
                exoPlayer.pause()
                val currentPosition = exoPlayer.currentPosition / 1000
                // An unknown or zero duration is stored as 0; otherwise milliseconds are
                // truncated, e.g. 5999 ms gives 5.
                val totalDuration = if (exoPlayer.duration > 0) exoPlayer.duration / 1000 else 0L
                playerViewModel.savePlaybackProgress(movieId, categoryType, currentPosition, totalDuration)
            }
            Lifecycle.Event.ON_RESUME -> {
                playerViewModel.isAppInForeground.value = true
                // The flag is set before resuming, so any check of isAppInForeground inside
                // resumePlayback sees true.
                playerViewModel.resumePlayback()
            }
            else -> {}
        }
    }
}
