/*
 * Renders a left-hand TV sidebar of movie categories and handles its D-pad input. The outer column
 * is focusable itself and acts as a relay: when it gains focus it reports the Menu group and
 * passes focus to the selected category's row. It finds that row's requester in the caller-owned
 * categoryItemFocusRequesters map, which each row fills as it composes. Up/Down change the
 * selection through onCategorySelected, and the selected index drives an animated scroll.
 * Right/Enter/center hand focus to the content area, while Left/Back call onNavigateBack only
 * while the Menu group is current.
 */
package com.ixvitro.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import com.ixvitro.ui.common.FocusGroup
import com.ixvitro.ui.theme.DimensInstance
import com.ixvitro.ui.theme.Orange
import kotlinx.coroutines.launch

private const val TAG = "MovieCategoryDrawer"

@Composable
fun MovieCategoryDrawer(
    dimens: DimensInstance,
    categories: List<MenuCategoryItem>,
    selectedCategoryId: String?,
    onCategorySelected: (String?) -> Unit,
    menuFocusRequester: FocusRequester,
    contentFocusRequester: FocusRequester,
    currentFocusedGroup: FocusGroup,
    onFocusGroupChanged: (FocusGroup) -> Unit,
    categoryItemFocusRequesters: MutableMap<String, FocusRequester>,
    onNavigateBack: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val categoryListState = rememberLazyListState()

    // This is recomputed when either the selection or the list changes. A null selectedCategoryId
    // matches an item whose id is null, so the "TÜMÜ" row is found by its index; an id that no
    // item has gives -1.
    val currentSelectedIndexForScroll = remember(selectedCategoryId, categories) {
        categories.indexOfFirst { it.id == selectedCategoryId }
    }

    // The effect restarts only when the index changes, so a new selection that sits at the same
    // position does not scroll again.
    LaunchedEffect(currentSelectedIndexForScroll) {
        coroutineScope.launch {
            // Skips the scroll for -1. Before the list is first laid out, the scroll waits for
            // that layout.
            if (currentSelectedIndexForScroll >= 0 && currentSelectedIndexForScroll < categories.size) {
                categoryListState.animateScrollToItem(currentSelectedIndexForScroll)
            }
        }
    }

    // This is a fraction of the parent's width, passed to fillMaxWidth, not a dp size.
    val drawerWidth = dimens.fixedSidebarWidthFraction

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth(drawerWidth)
            .background(Brush.horizontalGradient(listOf(Color.Black.copy(alpha = 0.85f), Color.Black.copy(alpha = 0.6f), Color.Transparent)))
            .focusRequester(menuFocusRequester)
            .focusable()
            .onFocusChanged { fs ->
                if (fs.isFocused) {
                    // The focus request is launched in a coroutine so it runs outside this
                    // focus-change callback. If no requester is registered under the key, nothing
                    // is requested and focus stays on the column.
                    onFocusGroupChanged(FocusGroup.Menu)
                    coroutineScope.launch {
                        val selectedCategory = categories.find { it.id == selectedCategoryId }
                        // Items without an id are registered under "TÜMÜ"
                        categoryItemFocusRequesters[selectedCategory?.id ?: "TÜMÜ"]?.requestFocus()
                    }
                }
            }
            .focusProperties {
                // A rightward focus search from the column goes straight to the content area.
                right = contentFocusRequester
            }
            .padding(vertical = dimens.spacingLarge)
            .onPreviewKeyEvent { keyEvent ->
                if (keyEvent.type == KeyEventType.KeyDown) {
                    // This is read fresh on each key down. If the selection matches no item it is
                    // -1: Up then does nothing, but Down selects index 0, because -1 < size - 1
                    // for any non-empty list (with 3 categories, -1 < 2).
                    val currentIndex = categories.indexOfFirst { it.id == selectedCategoryId }
                    when (keyEvent.key) {
                        // Returning true consumes the key, so the default focus handling does not
                        // also move focus.
                        Key.DirectionRight, Key.Enter, Key.DirectionCenter -> {
                            onFocusGroupChanged(FocusGroup.Content)
                            contentFocusRequester.requestFocus()
                            return@onPreviewKeyEvent true
                        }
                        // At index 0 the key is not consumed and falls through to the false below.
                        Key.DirectionUp -> {
                            if (currentIndex > 0) {
                                val targetCategory = categories[currentIndex - 1]
                                onCategorySelected(targetCategory.id)
                                return@onPreviewKeyEvent true
                            }
                        }
                        // At the last index the key is not consumed, the same way Up is not
                        // consumed at the first.
                        Key.DirectionDown -> {
                            if (currentIndex < categories.size - 1) {
                                val targetCategory = categories[currentIndex + 1]
                                onCategorySelected(targetCategory.id)
                                return@onPreviewKeyEvent true
                            }
                        }
                        // When the caller reports another group, the key is not consumed here.
                        Key.DirectionLeft, Key.Back -> {
                            if (currentFocusedGroup == FocusGroup.Menu) {
                                onNavigateBack()
                                return@onPreviewKeyEvent true
                            }
                        }
                    }
                }
                // Key-up events and every case not consumed above return false, so the event goes
                // on to the focused row and the default handling.
                false
            },
    ) {
        Text(
            text = "Filmler",
            modifier = Modifier.padding(start = dimens.spacingSmall, top = 0.dp, end = 0.dp, bottom = dimens.spacingMedium),
            color = Color.White,
            style = MaterialTheme.typography.headlineMedium
        )

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = categoryListState,
            verticalArrangement = Arrangement.spacedBy(dimens.spacingExtraSmall),
            contentPadding = PaddingValues(0.dp)
        ) {
            // With a null key, items are keyed by position. Each remembered FocusRequester
            // therefore belongs to a row position, not to a category.
            itemsIndexed(items = categories, key = null) { _, item ->
                val isSelected = item.id == selectedCategoryId
                val itemFocusRequester = remember { FocusRequester() }

                val focusKey = item.id ?: "TÜMÜ"
                // Registration runs after composition and again only when focusKey changes. This
                // code only adds or overwrites entries, so rows that leave composition keep their
                // entries.
                LaunchedEffect(focusKey) { categoryItemFocusRequesters[focusKey] = itemFocusRequester }

                // Both colours animate over 150 ms.
                val itemTextColor by animateColorAsState(
                    targetValue = if (isSelected) Orange else Color.White,
                    animationSpec = tween(durationMillis = 150),
                    label = "categoryTextColor"
                )
                // Unselected rows keep a transparent 2 dp border, so selecting a row changes no
                // sizes.
                val borderColor by animateColorAsState(
                    targetValue = if (isSelected) Orange else Color.Transparent,
                    animationSpec = tween(durationMillis = 150),
                    label = "categoryBorderColor"
                )

                // The padding before the border spaces rows outside the frame, and the padding
                // after it insets the text inside the frame.
                Box(
                    modifier = Modifier
                        .wrapContentWidth(Alignment.Start)
                        .focusRequester(itemFocusRequester)
                        .onFocusChanged { fs ->
                            if (fs.isFocused) {
                                // A row that gains focus becomes the selection. This happens when
                                // the column relays focus here or when a key falls through the
                                // column's handler.
                                onCategorySelected(item.id)
                            }
                        }
                        .focusable()
                        .semantics { contentDescription = "${item.displayName} kategorisi" }
                        .padding(horizontal = dimens.spacingSmall, vertical = dimens.spacingExtraSmall)
                        .border(2.dp, borderColor, RectangleShape)
                        .padding(dimens.spacingSmall)
                ) {
                    // The text is shown in upper case, while the accessibility description above
                    // uses displayName as given.
                    Text(
                        text = item.displayName.uppercase(),
                        color = itemTextColor,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium)
                    )
                }
            }
        }
    }
}
