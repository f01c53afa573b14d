/*
 * Renders a scrollable side drawer of categories, highlights the one whose id matches the selected
 * id, and reports clicks through the callback with that category's id, which may be null. When the
 * menu is focused, an effect keyed on the selected index and the focus flag scrolls to that index
 * and asks the matching focus requester to take focus. Requesters come from the caller's map,
 * keyed by id with a null id mapped to "TÜMÜ", so the caller must register each row under that
 * same key for focus moves to land.
 */
package com.ixvitro.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.ixvitro.ui.theme.DimensInstance

@Composable
fun CategoryDrawer(
    dimens: DimensInstance,
    categories: List<DrawerCategory>,
    selectedCategoryId: String?,
    onCategorySelected: (String?) -> Unit,
    modifier: Modifier = Modifier,
    isMenuFocused: Boolean = false,
    selectedCategoryIndex: Int = 0,
    showBackground: Boolean,
    categoryItemFocusRequesters: Map<String, FocusRequester>
) {
    // Remembered across recompositions so the effect scrolls the same list state that the
    // LazyColumn shows.
    val listState = rememberLazyListState()

    // Scroll the selected category into view, then move focus onto it.
    LaunchedEffect(selectedCategoryIndex, isMenuFocused) {
        // The bounds check skips empty lists and stale indexes (index 5 with three categories does
        // nothing), so scrollToItem never gets an out-of-range index; a change to either key
        // cancels and restarts the effect.
        if (isMenuFocused && selectedCategoryIndex in categories.indices) {
            listState.scrollToItem(selectedCategoryIndex)
            // A category with a null id is looked up under "TÜMÜ", the same key each row below
            // uses when it fetches its requester.
            val id = categories.getOrNull(selectedCategoryIndex)?.id ?: "TÜMÜ"
            // With no requester registered for the key, nothing is requested and focus stays where
            // it was.
            categoryItemFocusRequesters[id]?.requestFocus()
        }
    }

    Column(
        modifier = modifier
            .fillMaxHeight()
            .background(
                if (showBackground) MaterialTheme.colorScheme.surface.copy(alpha = 0.8f) else Color.Transparent,
                shape = RectangleShape
            )
            .padding(dimens.spacingLarge),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyColumn(state = listState) {
            itemsIndexed(categories) { _, category ->
                var isFocusedManually by remember { mutableStateOf(false) }
                val isSelected = selectedCategoryId == category.id
                // Focus and selection both colour and bold the text, but only selection tints the
                // row background.
                val showHighlight = isSelected || isFocusedManually
                // Without a map entry, a new FocusRequester is created here, so the effect above
                // cannot move focus to this row.
                val focusRequester = categoryItemFocusRequesters[category.id ?: "TÜMÜ"] ?: FocusRequester()

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimens.playerMenuItemHeight)
                        .focusRequester(focusRequester)
                        .onFocusChanged { isFocusedManually = it.isFocused || it.hasFocus }
                        .background(
                            if (isSelected) MaterialTheme.colorScheme.primary.copy(alpha = 0.2f) else Color.Transparent,
                            RectangleShape
                        )
                        .clickable { onCategorySelected(category.id) }
                        .padding(horizontal = dimens.spacingSmall, vertical = dimens.spacingSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = category.displayName,
                        modifier = Modifier.weight(1f),
                        color = if (showHighlight) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                        fontSize = MaterialTheme.typography.titleSmall.fontSize,
                        fontWeight = if (showHighlight) FontWeight.Bold else FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // Sits inside each item, so every row, including the last, is followed by half the
                // small spacing.
                Spacer(modifier = Modifier.height(dimens.spacingSmall / 2))
            }
        }
    }
}
