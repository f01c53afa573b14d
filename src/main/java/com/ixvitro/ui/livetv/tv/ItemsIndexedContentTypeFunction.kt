/*
 * Content-type lambda for indexed items; reads the item, then always returns null.
 */
package com.ixvitro.ui.livetv.tv

class ItemsIndexedContentTypeFunction(
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items.get(index)
        return null
    }
}
