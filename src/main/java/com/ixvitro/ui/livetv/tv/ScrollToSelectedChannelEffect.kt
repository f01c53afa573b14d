/*
 * Scrolls the channel list, animated, to the selected channel index, which is read once when the
 * function is called.
 */
package com.ixvitro.ui.livetv.tv

import androidx.compose.foundation.lazy.LazyListState

import androidx.compose.runtime.MutableState

internal suspend fun scrollToSelectedChannelEffect(
    channelListState: LazyListState,
    localSelectedChannelIndex: MutableState<Int>,
) {
    channelListState.animateScrollToItem(localSelectedChannelIndex.value)
}
