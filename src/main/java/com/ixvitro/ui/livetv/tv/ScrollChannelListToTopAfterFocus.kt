/*
 * Suspends until the channel list jumps, unanimated, to item 0.
 */
package com.ixvitro.ui.livetv.tv

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollChannelListToTopAfterFocus(channelListState: LazyListState) {
    channelListState.scrollToItem(0)
}
