package com.ixvitro.ui.player

import android.util.Log

import com.ixvitro.data.model.StreamItem

private suspend fun PlayerViewModel.updatePlaybackProgress(streamItem: StreamItem) {
    val currentPosition = exoPlayer.currentPosition
    val currentTime = System.currentTimeMillis()
    val duration = exoPlayer.duration
    // Unknown durations are not positive, so they are stored as 0. Example: 5400000 ms gives 5400
    // s.
    val mediaDuration = if (duration > 0) duration / 1000 else 0L
    
    // Positions are stored in seconds. Stream types other than those listed are not recorded.
    when (streamItem.streamType) {
        "movie" -> streamItemRepository.updateStreamItemPlaybackProgress(streamItem.id, currentPosition / 1000, currentTime, mediaDuration)
        "series", "series_episode" -> {
            val id = streamItem.id
            if (id != null) {
                seriesRepository.updateEpisodePlaybackPosition(id, currentPosition / 1000, currentTime)
                seriesRepository.updateEpisodeMediaDuration(id, mediaDuration)
            } else {
                Log.e(TAG, "Series item ID is null in STATE_READY")
            }
        }
        "live" -> streamItemRepository.updateStreamItemPlaybackProgress(streamItem.id, 0L, currentTime, 0L)
    }
}
