/*
 * Adapts a two-argument key function to an index-only one by looking up the item at that index and
 * passing both along.
 */
package com.ixvitro.ui.home.tv

/**
 * Key factory for indexed items.
 */
private class IndexedItemKey(
    private val key: (Int, TopbarMenuItemData) -> Any,
    private val items: List<TopbarMenuItemData>
) : (Int) -> Any {
    /**
     * An index outside items throws before key is ever called.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
