/*
 * Gives every channel index a null content type, so all rows share one type.
 */
package com.ixvitro.ui.livetv.tv

import com.ixvitro.data.model.StreamItem

internal class LiveTvItemsContentType(private val items: List<StreamItem>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
