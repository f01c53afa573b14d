package com.ixvitro.ui.hotel.detail

/**
 * Items indexed content type lambda
 */
class ItemsIndexedContentType<T>(private val items: List<T>) : (Int) -> Any? {
    /**
     * Indexing throws for an out-of-range index; null gives every item one content type.
     */
    override operator fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
