/*
 * Adapts a card composable that takes an item to the index-based item content a lazy list calls.
 * It looks up items[index] and passes that item to cardContent.
 */
package com.ixvitro.ui.home.mobile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class MobileContentRowItemContent(
    private val items: List<Any?>,
    private val cardContent: (Any?, Composer, Int) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // An index outside items throws IndexOutOfBoundsException.
        val item = items.get(index)
        cardContent.invoke(item as Any?, composer, 0)
    }
}
