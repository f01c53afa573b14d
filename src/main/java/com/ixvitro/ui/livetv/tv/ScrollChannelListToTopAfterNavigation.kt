package com.ixvitro.ui.livetv.tv

import A.LazyListState

internal suspend fun scrollChannelListToTopAfterNavigation(channelListState: LazyListState) {
    // Jumps to the first channel without animation and suspends until applied.
    channelListState.scrollToItem(0)
}
