/*
 * Draws a white icon that fills its container, showing pause while the player is playing and play
 * otherwise.
 */
package com.ixvitro.ui.player.MovieSerie

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.media3.exoplayer.ExoPlayer

@Composable
internal fun PlayPauseIcon(exoPlayer: ExoPlayer) {
    // isPlaying is a plain player getter, not Compose state, so reading it does not by itself
    // trigger recomposition when playback starts or stops.
    val icon = if (exoPlayer.isPlaying) {
        Icons.Filled.Pause
    } else {
        Icons.Filled.PlayArrow
    }
    // The content description checks isPlaying again, so it follows the same branch as the icon
    // choice.
    Icon(
        imageVector = icon,
        contentDescription = if (exoPlayer.isPlaying) "Duraklat" else "Oynat",
        modifier = Modifier.fillMaxSize(),
        tint = Color.White
    )
}
