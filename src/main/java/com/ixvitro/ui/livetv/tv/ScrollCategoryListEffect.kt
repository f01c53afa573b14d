/*
 * Scrolls the category list, animated, to the selected category, then moves focus to that row
 * through its registered focus requester.
 */
package com.ixvitro.ui.livetv.tv

import androidx.compose.foundation.lazy.LazyListState

import com.ixvitro.ui.components.DrawerCategory

import androidx.compose.ui.focus.FocusRequester

internal suspend fun scrollCategoryListEffect(
    categoryListState: LazyListState,
    selectedCategoryIndex: Int,
    allCategories: List<DrawerCategory>,
    categoryItemFocusRequesters: Map<String, FocusRequester>,
) {
    // selectedCategoryIndex must be a valid index into allCategories, or the lookup below throws.
    categoryListState.animateScrollToItem(selectedCategoryIndex)
    // A category without an id is registered under the "all" key.
    val focusKey = allCategories[selectedCategoryIndex].id ?: "TÜMÜ"
    // If no requester is registered under the key, focus is left unchanged.
    categoryItemFocusRequesters[focusKey]?.requestFocus()
}
