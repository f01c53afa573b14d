package com.ixvitro.ui.movies.tv

/** Key for the grid item at [index], computed by [key]. */
class ItemKeyAt(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any? {
    /**
     * The index must be within items, or the lookup throws.
     */
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return key.invoke(index, item)
    }
}
