/*
 * Supplies each channel's id as its lazy list key and ignores the index.
 */
package com.ixvitro.ui.livetv.tv

import com.ixvitro.data.model.StreamItem

internal object LiveTvChannelKey : (Int, StreamItem) -> Any? {
    override fun invoke(
        index: Int,
        channel: StreamItem,
    ): Any? {
        return channel.id
    }
}
