/*
 * Fast-forward action that seeks the player 10,000 ms past its current position.
 */
package com.ixvitro.ui.player.MovieSerie

import androidx.media3.exoplayer.ExoPlayer

internal class SeekForward10s(private val exoPlayer: ExoPlayer) : Function0<Unit> {
    override fun invoke() {
        exoPlayer.seekTo(exoPlayer.currentPosition + 10000L)
    }
}
