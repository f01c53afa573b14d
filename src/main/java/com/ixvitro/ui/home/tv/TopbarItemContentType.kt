/*
 * Content type lookup for the topbar list that returns null for every valid index.
 */
package com.ixvitro.ui.home.tv

/**
 * Content type for items.
 */
internal class TopbarItemContentType(
    private val items: List<TopbarMenuItemData>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Reading the item first makes an out-of-range index throw rather than return null.
        items[index]
        return null
    }
}
