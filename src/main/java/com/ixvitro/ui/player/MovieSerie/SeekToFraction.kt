/*
 * Slider callback that turns a fraction of the total duration into a millisecond position and
 * seeks there.
 */
package com.ixvitro.ui.player.MovieSerie

import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer

internal class SeekToFraction(private val exoPlayer: ExoPlayer, private val totalDuration: State<Long>) : Function1<Float, Unit> {
    override fun invoke(f: Float) {
        // Example: 0.25 × 120,000 ms truncates to 30,000 ms.
        val seekPosition = (f * totalDuration.value).toLong()
        exoPlayer.seekTo(seekPosition)
    }
}
