/*
 * Key lambda for indexed items: passes each index with its item to key.
 */
package com.ixvitro.ui.livetv.tv

class ItemsIndexedKeyFunction(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(index, items.get(index))
}
