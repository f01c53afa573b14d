package com.ixvitro.ui.player

import androidx.media3.common.MediaItem

import com.ixvitro.data.model.StreamItem
import com.ixvitro.util.Constants

import kotlinx.coroutines.flow.first

private suspend fun PlayerViewModel.playStream(streamItem: StreamItem?, relativePath: String, startPosition: Long, playWhenReady: Boolean) {
    // With no item given, it is looked up from the path. Ids with the "vod_" prefix come from the
    // movie repository.
    val item = streamItem ?: run {
        val id = extractStreamIdFromPath(relativePath)
        if (id != null && id.startsWith("vod_")) {
            movieRepository.getMovieById(id).first()?.toStreamItem()
        } else {
            streamItemRepository.getStreamItemById(id.toString())
        }
    }

    if (item != null) {
        _currentStreamItem.value = item
        findCurrentChannelIndices(item)
        
        // Absolute URLs are used as-is, with the scheme matched case-insensitively. Otherwise the
        // base URL is joined to item.url, not to relativePath.
        val fullUrl = if (relativePath.startsWith("http://", true) || relativePath.startsWith("https://", true)) {
            relativePath
        } else {
            Constants.API_BASE_URL.removeSuffix("/") + item.url
        }

        // A released player cannot take new media, so it is rebuilt first.
        if (exoPlayer.isReleased) {
            initializeExoPlayer()
        }

        exoPlayer.setMediaItem(MediaItem.fromUri(fullUrl))
        disableSubtitles()

        // Seeking happens before prepare so playback starts at the saved position.
        if (startPosition > 0L) {
            exoPlayer.seekTo(startPosition)
        }
        exoPlayer.prepare()
        exoPlayer.playWhenReady = playWhenReady

        _currentPlayingStreamUrl.value = fullUrl
        _channelName.value = item.name
        _channelLogoUrl.value = item.streamIcon
        _channelResolution.value = null
        _showChannelInfo.value = true
        // Starting a new item resets the retry counter and the buffering-timeout clock.
        _playerRetryCount.value = 0
        _bufferingTimeoutStart.value = System.currentTimeMillis()
        _playerStatusMessage.value = "Yükleniyor..."

        startPlaybackProgressTracking()
    } else {
        _playerStatusMessage.value = "İçerik bilgileri bulunamadı veya veritabanı eşleşmesi başarısız oldu."
        _channelName.value = "İçerik Bulunamadı"
        _channelLogoUrl.value = null
        _channelResolution.value = null
        _currentPlayingStreamUrl.value = null
        _currentStreamItem.value = null
        // Calls on a released player are skipped.
        if (!exoPlayer.isReleased) {
            exoPlayer.stop()
            exoPlayer.pause()
        }
    }
}
