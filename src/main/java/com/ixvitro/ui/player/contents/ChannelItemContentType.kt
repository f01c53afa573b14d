package com.ixvitro.ui.player.contents

import com.ixvitro.data.model.StreamItem

/**
 * Custom content type class for channel list items
 */
internal class ChannelItemContentType(
    private val items: List<StreamItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Every item gets a null content type; this lookup only makes an out-of-range index throw.
        items[index]
        return null
    }
}
