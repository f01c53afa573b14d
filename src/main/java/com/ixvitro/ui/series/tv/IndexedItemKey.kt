package com.ixvitro.ui.series.tv

import com.ixvitro.data.model.SeriesItem

/**
 * LazyGridScope.itemsIndexed(key = …) için kullanılan `(Int) -> Any` instance'ı.
 * Anahtar üretme mantığı verilen [key] tarafından yapılır; bu sınıf o
 * mantığı `(Int) -> Any` biçimine adapte eden bir köprü.
 */
internal class IndexedItemKey(
    private val key: (Int, SeriesItem) -> Any,
    private val items: List<SeriesItem>
) : (Int) -> Any {
    /**
     * Passes the item at index to [key]; an index outside items throws.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
