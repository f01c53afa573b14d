package com.ixvitro.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.ixvitro.util.Constants

/**
 * The TV live-TV screen's preview: plays [url] (a panel path, or an absolute URL as it is) in its
 * own player; null stops it. The player is released when the preview leaves the screen.
 */
@Composable
fun TvPreviewPlayer(url: String?, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val player = remember { ExoPlayer.Builder(context).build() }
    LaunchedEffect(url) {
        if (url == null) {
            player.stop()
            player.clearMediaItems()
        } else {
            val fullUrl = if (url.startsWith("http://", true) || url.startsWith("https://", true)) url
            else Constants.API_BASE_URL.removeSuffix("/") + url
            player.setMediaItem(MediaItem.fromUri(fullUrl))
            player.prepare()
            player.playWhenReady = true
        }
    }
    DisposableEffect(player) { onDispose { player.release() } }
    SingleScreenPlayer(modifier, player)
}
