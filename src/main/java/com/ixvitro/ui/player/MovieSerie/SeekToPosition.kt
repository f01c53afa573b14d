/*
 * Seek action that reads the shared playback position when invoked, not when created, and moves
 * the player there.
 */
package com.ixvitro.ui.player.MovieSerie

import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer

internal class SeekToPosition(private val exoPlayer: ExoPlayer, private val currentPlaybackPosition: State<Long>) : Function0<Unit> {
    override fun invoke() {
        exoPlayer.seekTo(currentPlaybackPosition.value)
    }
}
