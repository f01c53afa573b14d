/*
 * Wraps a selection callback and one channel as a no-argument function that passes that channel
 * on.
 */
package com.ixvitro.ui.player.contents

import com.ixvitro.data.model.StreamItem

/**
 * Custom class for channel selection action
 */
internal class ChannelSelectAction(
    private val onChannelSelected: (StreamItem) -> Unit,
    private val channel: StreamItem
) : () -> Unit {
    override fun invoke() {
        onChannelSelected(channel)
    }
}
