/*
 * Resets the channel list to item zero without scroll animation.
 */
package com.ixvitro.ui.livetv.tv

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollChannelListToTopAfterNavigation(channelListState: LazyListState) {
    channelListState.scrollToItem(0)
}
