package com.ixvitro.ui.settings.favorites

import A.LazyListState
import P.MutableState

/**
 * Scrolls to the channel index as it is read when called, with no clamping.
 */
suspend fun scrollChannelListEffect(channelListState: LazyListState, selectedChannel: MutableState<Int>) {
    channelListState.scrollToItem(selectedChannel.value)
}
