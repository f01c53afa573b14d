/*
 * Turns an (index, item) key function into an index-only key by reading items[index].
 */
package com.ixvitro.ui.hotel.detail

/**
 * Items indexed key lambda
 */
class ItemsIndexedKey<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
