/*
 * Returns focus to the side menu. It clears the current focus, focuses the menu container and
 * marks the Menu group. It then tries the requester of the category at the selected index and
 * falls back to the menu container.
 */
package com.ixvitro.ui.series.tv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import com.ixvitro.ui.components.MenuCategoryItem

/**
 * Seçili kategori butonuna odaklanır.
 * Kategori için bir odak belirteci yoksa menünün kendisine odaklanır.
 */
fun focusSelectedCategory(
    focusManager: FocusManager,
    menuFocusRequester: FocusRequester,
    categoriesForDrawer: List<MenuCategoryItem>,
    categoryItemFocusRequesters: Map<String, FocusRequester>,
    currentFocusedGroup: MutableState<FocusGroup>,
    selectedCategoryIndex: MutableState<Int>
) {
    // Clearing first releases focus from the grid before the menu is asked for it.
    focusManager.clearFocus()
    menuFocusRequester.requestFocus()
    currentFocusedGroup.value = FocusGroup.Menu

    val targetCategory = categoriesForDrawer.getOrNull(selectedCategoryIndex.value)
    // An out-of-range index gives null, so the "TÜMÜ" key is used. For example, index 5 with three
    // categories falls back to it.
    val targetCategoryId = targetCategory?.id ?: "TÜMÜ"

    val requestedFocusRequester = categoryItemFocusRequesters[targetCategoryId]
    if (requestedFocusRequester != null) {
        requestedFocusRequester.requestFocus()
    } else {
        menuFocusRequester.requestFocus()
    }
}
