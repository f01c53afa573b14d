/*
 * Reports no content type for any index, though an out-of-range index still throws.
 */
package com.ixvitro.ui.movies.tv

class ItemTypeAt(private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
