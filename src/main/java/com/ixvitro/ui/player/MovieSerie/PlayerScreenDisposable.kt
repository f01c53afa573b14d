/*
 * Compose disposal result that runs when the player screen's effect leaves composition, saving the
 * last playback point and then detaching a lifecycle observer.
 */
package com.ixvitro.ui.player.MovieSerie

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import com.ixvitro.ui.player.PlayerViewModel

internal class PlayerScreenDisposable(
    private val exoPlayer: ExoPlayer,
    private val playerViewModel: PlayerViewModel,
    private val movieId: String,
    private val categoryType: String,
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        // Milliseconds are truncated to whole seconds, e.g. 125400 ms becomes 125.
        val currentPosition = exoPlayer.currentPosition / 1000
        val duration = exoPlayer.duration
        // ExoPlayer reports an unknown duration as a negative value, so anything not positive is
        // saved as 0.
        val totalDuration = if (duration > 0) duration / 1000 else 0L
        playerViewModel.savePlaybackProgress(movieId, categoryType, currentPosition, totalDuration)
        // Detaching after saving stops later pause events from saving progress again for a screen
        // that is gone.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
