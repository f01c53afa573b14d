package com.ixvitro.ui.player.contents

/**
 * Custom key class for category list items
 */
internal class CategoryItemKey(
    private val key: (Int, String) -> Any,
    private val items: List<String>
) : (Int) -> Any {
    /**
     * Passes both index and item to key; throws if index is outside items.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
