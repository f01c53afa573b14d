package com.ixvitro.ui.series

import com.ixvitro.data.model.StreamItem
import kotlinx.coroutines.flow.FlowCollector

class EpisodeWatchedCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<StreamItem> {
    override suspend fun emit(value: StreamItem) {
        // An episode counts as watched once at least 95% of it has been played.
        val progress = if (value.mediaDurationSeconds > 0) {
            (value.lastPlayedPositionSeconds.toDouble() / value.mediaDurationSeconds) * 100
        } else {
            // A duration of zero or less gives 0.0, so there is no division and the episode reads
            // as unwatched.
            0.0
        }
        downstream.emit(progress >= 95.0)
    }
}
