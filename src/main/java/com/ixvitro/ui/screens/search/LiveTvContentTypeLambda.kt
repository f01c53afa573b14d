/*
 * Turns a per-item content-type function into a lookup by index over a fixed list of streams.
 */
package com.ixvitro.ui.screens.search

import com.ixvitro.data.model.StreamItem

class LiveTvContentTypeLambda(
    private val contentType: (StreamItem) -> Any?,
    private val items: List<StreamItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
