/*
 * Adapts a two-argument key function into the index-only key lambda a lazy list expects, fetching
 * the channel at that index.
 */
package com.ixvitro.ui.livetv.tv

import com.ixvitro.data.model.StreamItem

internal class LiveTvItemsKey(
    private val key: (Int, StreamItem) -> Any?,
    private val items: List<StreamItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(index, items[index])
}
