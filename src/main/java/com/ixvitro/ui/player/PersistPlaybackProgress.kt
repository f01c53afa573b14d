package com.ixvitro.ui.player

/**
 * Persists playback progress to the appropriate repository based on categoryType.
 * 
 * @param categoryType The type of category (e.g., "movie", "series")
 * @param id The ID of the item to update
 * @param playbackPositionSec The current playback position in seconds
 * @param durationSec The total duration in seconds
 */
internal suspend fun PlayerViewModel.persistPlaybackProgress(
    categoryType: String?,
    id: String,
    playbackPositionSec: Long,
    durationSec: Long
) {
    // Lowercasing lets "Movie" or "SERIES" match. A null or other category, including
    // "series_episode", writes nothing.
    when (categoryType?.lowercase()) {
        "movie" -> {
            movieRepository.updateMoviePlaybackPosition(
                id,
                playbackPositionSec,
                System.currentTimeMillis()
            )
            movieRepository.updateMovieMediaDuration(id, durationSec)
        }
        "series" -> {
            // For "series", id is taken as an episode id.
            seriesRepository.updateEpisodePlaybackPosition(
                id,
                playbackPositionSec,
                System.currentTimeMillis()
            )
            seriesRepository.updateEpisodeMediaDuration(id, durationSec)
        }
        // Other categories are not persisted
    }
}
