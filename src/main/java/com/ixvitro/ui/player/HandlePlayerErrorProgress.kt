package com.ixvitro.ui.player

import com.ixvitro.data.model.StreamItem

internal suspend fun PlayerViewModel.handlePlayerErrorProgress(streamItem: StreamItem) {
    // Milliseconds are truncated to whole seconds, e.g. 90500 becomes 90.
    val playbackPositionSec = _exoPlayer.currentPosition / 1000
    // A non-positive duration, which means not yet known, is stored as 0.
    val durationSec = if (_exoPlayer.duration > 0) _exoPlayer.duration / 1000 else 0L
    
    // Matching is case-sensitive here.
    when (streamItem.streamType) {
        "movie" -> {
            movieRepository.updateMoviePlaybackPosition(
                streamItem.id,
                playbackPositionSec,
                System.currentTimeMillis()
            )
            movieRepository.updateMovieMediaDuration(streamItem.id, durationSec)
        }
        "series", "series_episode" -> {
            seriesRepository.updateEpisodePlaybackPosition(
                streamItem.id,
                playbackPositionSec,
                System.currentTimeMillis()
            )
            seriesRepository.updateEpisodeMediaDuration(streamItem.id, durationSec)
        }
        // Other stream types are not persisted
    }
}
