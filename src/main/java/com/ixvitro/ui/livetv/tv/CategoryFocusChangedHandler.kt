/*
 * Focus-change callback for one category row: when the row gains focus while the category column
 * is focused and the row is not already selected, it selects that category by id.
 */
package com.ixvitro.ui.livetv.tv

import com.ixvitro.ui.components.DrawerCategory

import androidx.compose.ui.focus.FocusState

import androidx.compose.runtime.MutableState

internal class CategoryFocusChangedHandler(
    private val index: Int,
    private val selectedCategoryIndex: Int,
    private val onCategorySelected: (String?) -> Unit,
    private val category: DrawerCategory,
    private val isCategoryColumnFocusedDelegate: MutableState<Boolean>,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused && isCategoryColumnFocusedDelegate.value && index != selectedCategoryIndex) {
            onCategorySelected(category.id)
        }
    }
}
