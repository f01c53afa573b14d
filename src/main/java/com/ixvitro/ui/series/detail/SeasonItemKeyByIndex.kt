/*
 * Turns a per-item key function into an index-based one by reading items[index].
 */
package com.ixvitro.ui.series.detail

class SeasonItemKeyByIndex(
    private val key: (Nothing?) -> Any?,
    private val items: List<Nothing?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = key(items[index])
}
