package com.ixvitro.ui.player.contents

import com.ixvitro.data.model.StreamItem

/**
 * Custom key class for channel list items
 */
internal class ChannelItemKey(
    private val key: (Int, StreamItem) -> Any,
    private val items: List<StreamItem>
) : (Int) -> Any {
    /**
     * Passes both index and item to key; throws if index is outside items.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
