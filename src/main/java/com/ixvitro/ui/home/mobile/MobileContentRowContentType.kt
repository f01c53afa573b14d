/*
 * Turns a contentType function that takes an item into one that takes an index into items.
 */
package com.ixvitro.ui.home.mobile

class MobileContentRowContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
