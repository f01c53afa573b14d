package com.ixvitro.ui.livetv.tv

import A.LazyListState

import P.MutableState

internal suspend fun scrollToSelectedChannelEffect(
    channelListState: LazyListState,
    localSelectedChannelIndex: MutableState<Int>,
) {
    // Reads the index once at call time, so later changes are not followed.
    channelListState.animateScrollToItem(localSelectedChannelIndex.value)
}
