/*
 * Adapts an (index, item) key function into a lookup by index alone.
 */
package com.ixvitro.ui.series.detail

class IndexedItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(index, items[index])
}
