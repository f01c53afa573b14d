/*
 * Suspends while the lazy list jumps, without animation, to the item at the selected category
 * index.
 */
package com.ixvitro.ui.settings.favorites

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

suspend fun scrollCategoryListEffect(categoryListState: LazyListState, selectedCategory: MutableState<Int>) {
    categoryListState.scrollToItem(selectedCategory.value)
}
