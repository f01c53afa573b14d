/*
 * Supplies a content type per list index, returning null for every item.
 */
package com.ixvitro.ui.series.detail

class IndexedItemContentType(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
