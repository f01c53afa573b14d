/*
 * Click handler for one channel row that records its index as selected, then forwards the channel
 * to the caller.
 */
package com.ixvitro.ui.livetv.tv

import androidx.compose.runtime.MutableState
import com.ixvitro.data.model.StreamItem

internal class LiveTvChannelClick(
    private val index: Int,
    private val onChannelClick: (StreamItem) -> Unit,
    private val channel: StreamItem,
    private val localSelectedChannelIndex: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        // The index is stored before the callback runs, so the callback already sees the new
        // selection.
        localSelectedChannelIndex.value = index
        onChannelClick(channel)
    }
}
