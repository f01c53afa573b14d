/*
 * Adapts a per-item content-type function into an index-based lookup over items.
 */
package com.ixvitro.ui.series.detail

class SeasonItemContentTypeByIndex(
    private val contentType: (Nothing?) -> Any?,
    private val items: List<Nothing?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = contentType(items[index])
}
