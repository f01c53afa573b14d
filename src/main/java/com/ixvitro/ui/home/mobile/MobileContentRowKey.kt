/*
 * Maps a list index to the result of the key function for items[index].
 */
package com.ixvitro.ui.home.mobile

class MobileContentRowKey(private val key: (Any?) -> Any, private val items: List<Any?>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
