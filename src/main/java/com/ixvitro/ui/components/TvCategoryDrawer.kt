/*
 * Draws a TV side menu with a title, a total count and a scrollable list of categories, where the
 * D-pad moves the selection and the right key sends focus to the content panel. The caller owns
 * the selection: the drawer reads selectedCategoryName and reports changes only through
 * onCategorySelected. Each row adds its FocusRequester to the shared categoryItemFocusRequesters
 * map under its category name, and the menu container uses that map to pass its focus to the
 * selected row. Whenever the selected index changes, the caller's LazyListState scrolls so that
 * row is shown.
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ixvitro.data.model.Category
import com.ixvitro.ui.theme.DimensInstance
import com.ixvitro.ui.theme.orange
import kotlinx.coroutines.launch

/**
 * categoryItemFocusRequesters is written by this composable as rows appear, so the caller sees
 * every row's requester under that row's name.
 */
@Composable
fun TvCategoryDrawer(
    dimens: DimensInstance,
    title: String,
    allItemsCount: Int,
    categories: List<Category>,
    selectedCategoryName: String?,
    onCategorySelected: (String) -> Unit,
    menuFocusRequester: FocusRequester,
    contentFocusRequester: FocusRequester,
    categoryItemFocusRequesters: MutableMap<String, FocusRequester>,
    lazyListState: LazyListState
) {
    val scope = rememberCoroutineScope()

    // Recomputed only when the selected name or the list changes; it is -1 when the name is null
    // or not in the list.
    val currentSelectedIndexForScroll = remember(selectedCategoryName, categories) {
        categories.indexOfFirst { it.name == selectedCategoryName }
    }

// Seçili kategori indeksine ScrollToItem
    LaunchedEffect(currentSelectedIndexForScroll) {
        scope.launch {
            // The index is checked against the laid-out item count, so -1 is skipped, and so is
            // any index while the list has not been laid out yet.
            if (currentSelectedIndexForScroll >= 0 && currentSelectedIndexForScroll < lazyListState.layoutInfo.totalItemsCount) {
                lazyListState.scrollToItem(currentSelectedIndexForScroll)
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
            .onFocusChanged {
                if (it.hasFocus) {
                    // Menü odak aldığında seçili kategoriye odaklan
                    scope.launch {
                        // Falls back to the "TÜMÜ" entry when nothing in the list matches the
                        // selection; if no requester is stored under the chosen name, the safe
                        // call does nothing.
                        val initialFocusName =
                            categories.find { category -> category.name == selectedCategoryName }?.name
                                ?: "TÜMÜ"
                        categoryItemFocusRequesters[initialFocusName]?.requestFocus()
                    }
                }
            }
            .focusProperties {
                // Sağ ok tuşu – içerik paneline yönlendir
                right = contentFocusRequester
            }
            .padding(vertical = dimens.spacingLarge)
            .onKeyEvent { event ->
                if (event.type == KeyEventType.KeyDown) {
                    // With no match this is -1, so Up is left unhandled and Down selects the first
                    // row; for 5 categories and index -1, Down selects index 0.
                    val currentIndex = categories.indexOfFirst { it.name == selectedCategoryName }
                    when (event.key) {
                        Key.DirectionRight -> {
                            contentFocusRequester.requestFocus()
                            return@onKeyEvent true
                        }

                        // Yukarı/Aşağı ok tuşları – kategori içinde gezinme
                        Key.DirectionUp -> {
                            // At the top row the event is not consumed, so other handlers and
                            // default focus search can still act on it.
                            if (currentIndex <= 0) return@onKeyEvent false
                            // Only the callback is called here; the highlight and scroll update
                            // once the caller passes the new name back in.
                            onCategorySelected(categories[currentIndex - 1].name)
                            return@onKeyEvent true
                        }

                        Key.DirectionDown -> {
                            // With an empty list, size - 1 is -1 and any index is at least -1, so
                            // Down is never consumed and nothing is indexed.
                            if (currentIndex >= categories.size - 1) return@onKeyEvent false
                            onCategorySelected(categories[currentIndex + 1].name)
                            return@onKeyEvent true
                        }

                        // Center and Enter are consumed without any action, because rows are
                        // already selected by arrow keys and by focus.
                        Key.DirectionCenter, Key.Enter -> return@onKeyEvent true
                    }
                }
                // Key-up events and all other keys go on to other handlers.
                false
            }
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(
                start = dimens.spacingSmall,
                bottom = dimens.spacingMedium
            ),
            color = Color.White,
            style = MaterialTheme.typography.headlineMedium
        )
        // Shows the count passed in, which does not have to equal the number of categories.
        Text(
            text = "Toplam ${allItemsCount}",
            modifier = Modifier.padding(
                start = dimens.spacingSmall,
                bottom = dimens.spacingMedium
            ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth(),
            state = lazyListState,
            verticalArrangement = Arrangement.spacedBy(dimens.spacingExtraSmall)
        ) {
            // Rows have no explicit key, so remembered state such as the requester belongs to the
            // position, not to the category.
            itemsIndexed(categories) { _, category ->
                val isSelected = selectedCategoryName == category.name
                // Kept across recompositions so the same requester stays in the map and on the
                // row's modifier.
                val focusRequester = remember { FocusRequester() }

                LaunchedEffect(category.name) {
                    // Runs after composition and again only when the name at this position
                    // changes, adding or replacing the map entry for that name.
                    categoryItemFocusRequesters[category.name] = focusRequester
                }

                // Text and border fade between orange and their unselected colours over 150 ms
                // when the selection changes.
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
                        .focusRequester(focusRequester)
                        .onFocusChanged {
                            if (it.hasFocus) {
                                // Moving focus onto a row also selects it, so default focus moves
                                // select rows as well as the Up and Down handlers above.
                                onCategorySelected(category.name) // Odaklanınca öğeyi seç
                            }
                        }
                        .focusable()
                        .semantics { contentDescription = "${category.name} kategorisi" }
                        .padding(dimens.spacingSmall, dimens.spacingExtraSmall)
                        .border(2.dp, borderColor, RectangleShape)
                        .padding(dimens.spacingSmall),
                ) {
                    Text(
                        text = category.name.uppercase(),
                        color = textColor,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold)
                    )
                }
            }
        }
    }
}
