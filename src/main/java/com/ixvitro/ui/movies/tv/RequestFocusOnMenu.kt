/*
 * Moves focus from the content to the menu. It clears the current focus, focuses the menu
 * container and marks the menu as the focused group. It then focuses the selected category's item.
 */
package com.ixvitro.ui.movies.tv

import com.ixvitro.ui.common.FocusGroup
import com.ixvitro.ui.components.MenuCategoryItem
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.runtime.MutableState

private suspend fun requestFocusOnMenu(
    focusManager: FocusManager,
    menuFocusRequester: FocusRequester,
    categoriesForDrawer: List<MenuCategoryItem>,
    categoryItemFocusRequesters: Map<String, FocusRequester>,
    currentFocusedGroup: MutableState<FocusGroup>,
    selectedCategoryIndex: MutableState<Int>
) {
    focusManager.clearFocus()
    menuFocusRequester.requestFocus()
    currentFocusedGroup.value = FocusGroup.Menu
    // An out-of-range index falls back to the fixed key below. If no requester exists for the key,
    // the menu container is focused again.
    val targetCategoryId = categoriesForDrawer.getOrNull(
        selectedCategoryIndex.value
    )?.id ?: "TÜMÜ"
    categoryItemFocusRequesters[targetCategoryId]?.requestFocus()
        ?: menuFocusRequester.requestFocus()
}
