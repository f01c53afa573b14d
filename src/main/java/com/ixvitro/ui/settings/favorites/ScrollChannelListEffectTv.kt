/*
 * Suspends while the lazy list jumps, without animation, to the item at the selected channel
 * index.
 */
package com.ixvitro.ui.settings.favorites

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

suspend fun scrollChannelListEffectTv(channelListState: LazyListState, selectedChannel: MutableState<Int>) {
    channelListState.scrollToItem(selectedChannel.value)
}
