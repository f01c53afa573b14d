package com.ixvitro.ui.series.tv

import com.ixvitro.data.model.SeriesItem

/**
 * LazyGridScope.itemsIndexed(contentType = …) için kullanılan `(Int) -> Any?`
 * fonksiyonu; tüm öğeler için içerik tipi null'dır.
 */
internal class IndexedItemContentType(
    private val items: List<SeriesItem>
) : (Int) -> Any? {
    /**
     * Every item shares one null content type, so any slot can be reused for any item.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
