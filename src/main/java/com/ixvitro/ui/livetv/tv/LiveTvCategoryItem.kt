/*
 * Draws one row of the live TV category column as a focusable, clickable text item, and is built
 * once with shared state and then invoked per index from a lazy list. Focus and click both select
 * the category but leave the user in different places. Focus marks the category column as focused.
 * A click clears that flag, resets the shared channel index to 0 and scrolls the channel list to
 * the top.
 */
package com.ixvitro.ui.livetv.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.ixvitro.ui.components.DrawerCategory
import com.ixvitro.ui.theme.DimensInstance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * selectedCategoryIndex is a plain Int captured at construction, so the item must be rebuilt for a
 * new selection to show.
 */
internal class LiveTvCategoryItem(
    private val items: List<DrawerCategory>,
    private val selectedCategoryIndex: Int,
    private val dimens: DimensInstance,
    private val categoryItemFocusRequesters: Map<String, FocusRequester>,
    private val onCategorySelected: (DrawerCategory) -> Unit,
    private val isCategoryColumnFocused: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val localSelectedChannelIndex: MutableState<Int>,
    private val channelListState: LazyListState,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        val category = items[index]
        val isCategorySelected = index == selectedCategoryIndex
        // A row is highlighted only while the category column has focus and the row is the
        // selected one; while focus is in the channel list, the selected row is drawn plain.
        val isHighlighted = isCategoryColumnFocused.value && isCategorySelected

        val itemContainerColor =
            when {
                isHighlighted -> MaterialTheme.colorScheme.secondary.copy(alpha = 0.5f)
                else -> Color.Transparent
            }
        val contentColorValue =
            when {
                isHighlighted -> Color.Red
                else -> MaterialTheme.colorScheme.onSurfaceVariant
            }

        // Categories with a null id are looked up under the fixed key "TÜMÜ"; the map must hold a
        // requester for every key, or the !! throws NullPointerException.
        val categoryIdKey = category.id ?: "TÜMÜ"
        val categoryFocusRequester = categoryItemFocusRequesters[categoryIdKey]!!

        // Entering the category column selects the focused category.
        val onCategoryFocusChanged =
            remember(index, selectedCategoryIndex, onCategorySelected, category) {
                { focusState: FocusState ->
                    if (focusState.isFocused) {
                        isCategoryColumnFocused.value = true
                        // Focusing the row that is already selected does not call
                        // onCategorySelected again: with selectedCategoryIndex 2, focusing row 3
                        // selects items[3], while focusing row 2 only sets the flag.
                        if (index != selectedCategoryIndex) {
                            onCategorySelected(category)
                        }
                    }
                }
            }

        Text(
            text = category.displayName,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(dimens.playerMenuItemHeight)
                    .background(itemContainerColor, RectangleShape)
                    .padding(horizontal = dimens.spacingMedium, vertical = dimens.spacingSmall)
                    .focusRequester(categoryFocusRequester)
                    .onFocusChanged(onCategoryFocusChanged)
                    .focusable()
                    .clickable {
                        // Clearing the column flag removes the highlight, and the channel index
                        // and scroll both restart at the first channel of the newly chosen
                        // category.
                        onCategorySelected(category)
                        isCategoryColumnFocused.value = false
                        localSelectedChannelIndex.value = 0
                        // scrollToItem suspends, so it runs in the shared coroutine scope rather
                        // than directly in the click lambda.
                        coroutineScope.launch { channelListState.scrollToItem(0) }
                    },
            color = contentColorValue,
            fontSize = MaterialTheme.typography.titleMedium.fontSize,
            fontWeight = if (isHighlighted) FontWeight.Bold else FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}
