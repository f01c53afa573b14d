package com.ixvitro.ui.settings.favorites

import A.LazyListState
import P.MutableState

/**
 * The TV form does the same scroll, reading the category index once per call.
 */
suspend fun scrollCategoryListEffectTv(categoryListState: LazyListState, selectedCategory: MutableState<Int>) {
    categoryListState.scrollToItem(selectedCategory.value)
}
