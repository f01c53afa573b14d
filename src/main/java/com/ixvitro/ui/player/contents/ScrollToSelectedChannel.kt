package com.ixvitro.ui.player.contents

import androidx.compose.foundation.lazy.LazyListState

/**
 * Scrolls the channel list so the selected channel is visible.
 */
suspend fun scrollToSelectedChannel(
    channelListState: LazyListState,
    selectedChannelIndex: Int
) {
    // Jumps without animation and puts the selected item at the top of the viewport.
    channelListState.scrollToItem(selectedChannelIndex)
}
