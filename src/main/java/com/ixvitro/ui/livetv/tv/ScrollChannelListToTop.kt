/*
 * Jumps the channel list to its first item without animation.
 */
package com.ixvitro.ui.livetv.tv

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollChannelListToTop(channelListState: LazyListState) {
    channelListState.scrollToItem(0)
}
