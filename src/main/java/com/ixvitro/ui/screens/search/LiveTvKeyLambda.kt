/*
 * Turns a per-item key function into a lookup by index over a fixed list of streams.
 */
package com.ixvitro.ui.screens.search

import com.ixvitro.data.model.StreamItem

class LiveTvKeyLambda(
    private val key: (StreamItem) -> Any,
    private val items: List<StreamItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
