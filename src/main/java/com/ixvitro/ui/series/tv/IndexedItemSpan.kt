/*
 * Adapts a three-argument span function to the two-argument form that itemsIndexed expects. It
 * looks up the item at each index in the captured list.
 */
package com.ixvitro.ui.series.tv

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.ixvitro.data.model.SeriesItem

/**
 * LazyGridScope.itemsIndexed(span = …) için kullanılan span fonksiyonu;
 * dizindeki öğeyi verilen [span] fonksiyonuna iletir.
 */
internal class IndexedItemSpan(
    private val span: (LazyGridItemSpanScope, Int, SeriesItem) -> GridItemSpan,
    private val items: List<SeriesItem>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * items[index] throws if the grid asks for an index past the captured list, so this list must
     * match the grid's items.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, index, items[index])
}
