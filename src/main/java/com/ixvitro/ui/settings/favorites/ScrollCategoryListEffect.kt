package com.ixvitro.ui.settings.favorites

import A.LazyListState
import P.MutableState

/**
 * Scrolls to the category index as it is read when called, with no clamping.
 */
suspend fun scrollCategoryListEffect(categoryListState: LazyListState, selectedCategory: MutableState<Int>) {
    categoryListState.scrollToItem(selectedCategory.value)
}
