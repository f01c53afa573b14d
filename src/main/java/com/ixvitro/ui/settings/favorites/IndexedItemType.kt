/*
 * Gives every item a null content type. The list lookup still throws on an out-of-range index.
 */
package com.ixvitro.ui.settings.favorites

class IndexedItemType<T>(
    private val items: List<T>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
