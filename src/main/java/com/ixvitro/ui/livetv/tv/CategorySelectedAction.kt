/*
 * Click action for a category row: selects the category, marks the category column as no longer
 * focused, resets the selected channel to index 0, and scrolls the channel list to the top.
 */
package com.ixvitro.ui.livetv.tv

import androidx.compose.foundation.lazy.LazyListState

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import com.ixvitro.ui.components.DrawerCategory

internal class CategorySelectedAction(
    private val onCategorySelected: (String?) -> Unit,
    private val category: DrawerCategory,
    private val coroutineScope: CoroutineScope,
    private val isCategoryColumnFocusedDelegate: MutableState<Boolean>,
    private val localSelectedChannelIndexDelegate: MutableState<Int>,
    private val channelListState: LazyListState,
) : Function0<Unit> {
    override fun invoke() {
        onCategorySelected(category.id)
        isCategoryColumnFocusedDelegate.value = false
        localSelectedChannelIndexDelegate.value = 0
        // Scrolling suspends, so it runs in a launched coroutine and may finish after invoke
        // returns.
        coroutineScope.launch { channelListState.scrollToItem(0) }
    }
}
