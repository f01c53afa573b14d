/*
 * Draws a TV sidebar of series categories as a gradient column with a title and a lazy list, and
 * handles D-pad input for it. Selection never changes locally: Up/Down keys and item focus report
 * ids through onCategorySelected, and the returned selectedCategoryId drives the highlight colours
 * and the auto-scroll. Each list item registers its FocusRequester in the caller's
 * categoryItemFocusRequesters map, keyed by id or the fallback key for a null id. When the column
 * itself gains focus, it reads that map to pass focus on to the selected item. Right and Back hand
 * control to the content area and to onNavigateBack.
 */
package com.ixvitro.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixvitro.ui.series.tv.FocusGroup
import com.ixvitro.ui.theme.DimensInstance
import com.ixvitro.ui.theme.orange
import kotlinx.coroutines.launch
import java.util.Locale

@Composable
fun TvCategorySeriesDrawer(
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
    // Shared by the scroll effect and the focus hand-off, so both run in the composition's scope
    // rather than inside a key callback.
    val coroutineScope = rememberCoroutineScope()
    val categoryListState = rememberLazyListState()

    // Recomputed only when the selected id or the list changes. It is -1 when no category has that
    // id.
    val currentSelectedIndexForScroll = remember(selectedCategoryId, categories) {
        categories.indexOfFirst { it.id == selectedCategoryId }
    }

    // Seçili kategoriye kaydırma
    LaunchedEffect(currentSelectedIndexForScroll) {
        // Launching into the remembered scope means a scroll that has already started is not
        // cancelled when the effect restarts on a new index.
        coroutineScope.launch {
            // This skips -1 (no match) and any index past the category count. The check uses the
            // category list, so it also works before the first layout. The effect is keyed only on
            // the index.
            if (currentSelectedIndexForScroll in 0 until categories.size) {
                categoryListState.scrollToItem(currentSelectedIndexForScroll)
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth(dimens.fixedSidebarWidthFraction)
            .background(
                Brush.horizontalGradient(
                    listOf(
                        Color.Black.copy(alpha = 0.85f),
                        Color.Black.copy(alpha = 0.6f),
                        Color.Transparent
                    )
                )
            )
            .focusRequester(menuFocusRequester)
            .focusable()
            .onFocusChanged { focusState ->
                if (focusState.hasFocus) {
                    onFocusGroupChanged(FocusGroup.Menu)
                    coroutineScope.launch {
                        // If the selected id matches no category, find gives null and the fallback
                        // key is used, as it is for a category whose id is null. If the map has no
                        // requester for that key yet, for example because the item is not
                        // composed, nothing is focused.
                        categoryItemFocusRequesters[categories.find { it.id == selectedCategoryId }?.id ?: "TÜMÜ"]?.requestFocus()
                    }
                }
            }
            .focusProperties {
                right = contentFocusRequester
            }
            .padding(vertical = dimens.spacingLarge)
            .onPreviewKeyEvent { event ->
                if (event.type == KeyEventType.KeyDown) {
                    // Example with 3 categories: at index 2, Down fails 2 < 2 and is not consumed.
                    // At -1, Down selects categories[0], and Up does nothing. With an empty list,
                    // -1 < -1 is false and neither key acts.
                    val currentIndex = categories.indexOfFirst { it.id == selectedCategoryId }

                    when (event.key) {
                        Key.DirectionRight -> {
                            onFocusGroupChanged(FocusGroup.Content)
                            contentFocusRequester.requestFocus()
                            return@onPreviewKeyEvent true
                        }
                        Key.DirectionUp -> {
                            if (currentIndex > 0) {
                                onCategorySelected(categories[currentIndex - 1].id)
                                // Only the selection moves. The item's focus follows only if the
                                // caller reacts to the new id.
                                return@onPreviewKeyEvent true
                            }
                        }
                        Key.DirectionDown -> {
                            if (currentIndex < categories.size - 1) {
                                onCategorySelected(categories[currentIndex + 1].id)
                                return@onPreviewKeyEvent true
                            }
                        }
                        Key.Back, Key.Escape -> {
                            onNavigateBack()
                            return@onPreviewKeyEvent true
                        }
                        Key.Enter, Key.DirectionCenter -> {
                            // Consumed with no action, so confirm keys do nothing while the menu
                            // is focused.
                            return@onPreviewKeyEvent true
                        }
                    }
                }
                // Key-up events, and any key not consumed above (including Up/Down at the list
                // edges), go on to default handling.
                false
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Diziler",
            color = Color.White,
            modifier = Modifier.padding(start = dimens.spacingSmall, top = 0.dp, bottom = dimens.spacingMedium),
            style = MaterialTheme.typography.headlineMedium
        )
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = categoryListState,
            verticalArrangement = Arrangement.spacedBy(dimens.spacingExtraSmall)
        ) {
            itemsIndexed(categories) { index, category ->
                val isSelected = selectedCategoryId == category.id
                // Remembered per item slot, so an item keeps the same requester across
                // recompositions.
                val itemFocusRequester = remember { FocusRequester() }
                val focusKey = category.id ?: "TÜMÜ"

                LaunchedEffect(focusKey) {
                    // Writes into the caller-owned map whenever the key changes. Nothing here
                    // removes entries, so keys from earlier lists can stay in the map.
                    categoryItemFocusRequesters[focusKey] = itemFocusRequester
                }

                // Text and border fade to the highlight colour over 150 ms when the item becomes
                // selected.
                val textColor by animateColorAsState(
                    targetValue = if (isSelected) orange else Color.White,
                    animationSpec = tween(durationMillis = 150),
                    label = "categoryTextColor"
                )
                val borderColor by animateColorAsState(
                    targetValue = if (isSelected) orange else Color.Transparent,
                    animationSpec = tween(durationMillis = 150),
                    label = "categoryBorderColor"
                )
                Box(
                    modifier = Modifier
                        .wrapContentWidth(Alignment.Start)
                        .focusRequester(itemFocusRequester)
                        .onFocusChanged { focusState ->
                            if (focusState.hasFocus) {
                                // Focusing an item selects it. The new id changes the computed
                                // index, and that triggers the scroll effect.
                                onCategorySelected(category.id)
                            }
                        }
                        .focusable()
                        .semantics { contentDescription = "${category.displayName} kategorisi" }
                        .padding(horizontal = dimens.spacingSmall, vertical = dimens.spacingExtraSmall)
                        .border(2.dp, borderColor)
                        .padding(dimens.spacingSmall)
                ) {
                    Text(
                        text = category.displayName.uppercase(Locale.ROOT),
                        color = textColor,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium)
                    )
                }
            }
        }
    }
}
