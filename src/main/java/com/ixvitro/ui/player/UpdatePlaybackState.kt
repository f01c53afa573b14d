package com.ixvitro.ui.player

import com.ixvitro.data.model.StreamItem

/**
 * Updates playback state in database and emits updated StreamItem
 */
internal suspend fun PlayerViewModel.updatePlaybackState(
    streamItem: StreamItem,
    durationSeconds: Long
) {
    // A null streamType returns before any write or emission.
    val streamType = streamItem.streamType ?: return
    
    // Types other than the listed strings fall through with no write and no emission.
    when (streamType) {
        "live" -> {
            // Live streams: reset playback position, update last played, clear duration
            streamItemRepository.updateStreamItemPlaybackProgress(
                streamItem.id,
                0, // playbackPosition reset
                System.currentTimeMillis(),
                0  // mediaDuration cleared for live
            )
            // The clock is read again here, so the emitted lastPlayedAt can differ by milliseconds
            // from the stored one.
            _currentStreamItem.value = streamItem.copy(
                playbackPosition = 0,
                lastPlayedAt = System.currentTimeMillis(),
                mediaDuration = 0
            )
        }
        "movie" -> {
            // Movies: reset playback position, update last played, save duration
            streamItemRepository.updateStreamItemPlaybackProgress(
                streamItem.id,
                0, // playbackPosition reset
                System.currentTimeMillis(),
                durationSeconds
            )
            _currentStreamItem.value = streamItem.copy(
                playbackPosition = 0,
                lastPlayedAt = System.currentTimeMillis(),
                mediaDuration = durationSeconds
            )
        }
        "series", "series_episode" -> {
            // Series episodes: reset playback position, update last played, save duration
            val episodeId = streamItem.id
            // A null or blank id skips both episode writes and the emission.
            if (!episodeId.isNullOrBlank()) {
                seriesRepository.updateEpisodePlaybackPosition(episodeId, 0, System.currentTimeMillis())
                seriesRepository.updateEpisodeMediaDuration(episodeId, durationSeconds)
                _currentStreamItem.value = streamItem.copy(
                    playbackPosition = 0,
                    lastPlayedAt = System.currentTimeMillis(),
                    mediaDuration = durationSeconds
                )
            }
        }
    }
}
