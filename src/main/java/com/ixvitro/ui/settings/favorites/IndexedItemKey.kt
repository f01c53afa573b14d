/*
 * Turns a key function taking an index and an item into an index-only lookup over a fixed list.
 */
package com.ixvitro.ui.settings.favorites

class IndexedItemKey<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
