/*
 * Shows a Media3 ExoPlayer in Compose by wrapping a classic PlayerView, and shows nothing until a
 * player exists.
 */
package com.ixvitro.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

@Composable
fun SingleScreenPlayer(
    modifier: Modifier = Modifier,
    player: ExoPlayer?
) {
    // A null player emits no view, so no PlayerView is created until a player is passed.
    if (player == null) return
    
    // factory runs once to build the view; update also runs on recomposition, so a new player
    // instance still gets bound.
    AndroidView(
        factory = { context ->
            PlayerView(context).apply {
                this.player = player
                useController = false // PlayerView'ın kendi kontrollerini kapatıyoruz
            }
        },
        modifier = modifier,
        update = { playerView ->
            // Her güncellemede player'ı yeniden ata
            playerView.player = player
        }
    )
}
