/*
 * Button action that pauses the player when isPlaying is true and calls play otherwise.
 */
package com.ixvitro.ui.player.MovieSerie

import androidx.media3.exoplayer.ExoPlayer

internal class TogglePlayPause(private val exoPlayer: ExoPlayer) : Function0<Unit> {
    override fun invoke() {
        if (exoPlayer.isPlaying) {
            exoPlayer.pause()
        } else {
            exoPlayer.play()
        }
    }
}
