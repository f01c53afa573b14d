package com.ixvitro.ui.player.contents

/**
 * Custom content type class for category list items
 */
internal class CategoryItemContentType(
    private val items: List<String>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Every item gets a null content type; this lookup only makes an out-of-range index throw.
        items[index]
        return null
    }
}
