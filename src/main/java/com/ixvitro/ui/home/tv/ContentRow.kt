/*
 * Two composables that draw a titled, horizontally scrolling row of focusable cards for D-pad
 * navigation, with a dimmed placeholder text in place of the row when the item list is empty. In
 * both, each card's focus callback writes the shared focusedItemIndexInRow state, and an effect
 * keyed on that index scrolls the LazyRow to the card. A second effect keyed on isRowFocused
 * resets the row to its first card. AppContentRow then requests focus on that first card itself.
 * ContentRow instead sends focus to the first card whenever the outer column gains focus, stops
 * left/right keys at the row's edges, pads the end so the last card can reach the start position,
 * and overlays a fixed border there.
 */
package com.ixvitro.ui.home.tv

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.border
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.ixvitro.ui.theme.DimensInstance

/**
 * Row of focusable cards followed by [trailingContent]. The row scrolls so that
 * the focused card stays in view; [content] draws each card.
 */
@Composable
fun AppContentRow(
    title: String,
    items: List<TopbarMenuItemData>,
    onItemClick: (TopbarMenuItemData) -> Unit,
    dimens: DimensInstance,
    focusRequester: FocusRequester,
    isRowFocused: Boolean,
    cardWidth: Dp,
    cardHeight: Dp,
    trailingContent: @Composable () -> Unit = {},
    titleFontWeight: FontWeight = FontWeight.Bold,
    content: @Composable (
        index: Int,
        item: TopbarMenuItemData,
        isFocused: Boolean,
        cardWidth: Dp,
        cardHeight: Dp
    ) -> Unit
) {
    // Index of the last card that gained focus. Card focus callbacks write it (130) and the effect
    // at 87 reads it; it starts at 0 and is not reset when items change.
    var focusedItemIndexInRow by remember { mutableIntStateOf(0) }
    val lazyRowState = rememberLazyListState()
    // Attached only to the card at index 0 (134), so requestFocus here can reach no other card.
    val firstItemFocusRequester = remember { FocusRequester() }

    // Relaunches each time isRowFocused flips, cancelling any scroll still running from the
    // previous run; acts only when the row has just become focused and has cards.
    LaunchedEffect(isRowFocused) {
        if (isRowFocused && items.isNotEmpty()) {
            try {
                // Scrolling first composes the first card, so its requester is attached when focus
                // is requested. requestFocus throws IllegalStateException when it still is not, and
                // that case is swallowed here.
                lazyRowState.animateScrollToItem(0)
                firstItemFocusRequester.requestFocus()
            } catch (e: IllegalStateException) {
            }
        }
    }

    // Keyed on the index, so moving focus from card 3 to card 4 relaunches it and animates card 4
    // to the row's start. Refocusing the same index does not relaunch it.
    LaunchedEffect(focusedItemIndexInRow) {
        if (items.isEmpty()) return@LaunchedEffect
        lazyRowState.animateScrollToItem(focusedItemIndexInRow)
    }

    // The caller's requester is attached to the whole column. The empty onFocusChanged means focus
    // landing on the column is not forwarded to a card here, unlike ContentRow (208).
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .onFocusChanged { }
            .padding(dimens.spacingSmall)
    ) {
        Text(
            text = title,
            modifier = Modifier
                .padding(bottom = dimens.spacingSmall),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = titleFontWeight)
        )

        // With no items the LazyRow, and with it trailingContent, is not composed at all.
        if (items.isEmpty()) {
            Text(
                text = "İçerik bulunamadı",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimens.spacingExtraLarge),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
            )
        } else {
            Box(modifier = Modifier.fillMaxWidth()) {
                LazyRow(
                    state = lazyRowState,
                    contentPadding = PaddingValues(horizontal = dimens.spacingSmall),
                    horizontalArrangement = Arrangement.spacedBy(dimens.spacingSmall)
                ) {
                    // onFocusChanged sits before focusable(), so it observes that Box's own focus;
                    // isItemCurrentlyFocused is remembered per item slot.
                    itemsIndexed(items) { index, item ->
                        var isItemCurrentlyFocused by remember { mutableStateOf(false) }

                        Box(
                            modifier = Modifier
                                .onFocusChanged {
                                    isItemCurrentlyFocused = it.isFocused
                                    if (it.isFocused) {
                                        // Only gaining focus writes the index; losing focus leaves
                                        // it for the next card to overwrite.
                                        focusedItemIndexInRow = index
                                    }
                                }
                                .then(
                                    if (index == 0) Modifier.focusRequester(firstItemFocusRequester)
                                    else Modifier
                                )
                                .focusable()
                                .clickable { onItemClick(item) }
                        ) {
                            // The focus flag is handed to the caller's content, which draws any
                            // focused look itself.
                            content(index, item, isItemCurrentlyFocused, cardWidth, cardHeight)
                        }
                    }
                    // Trailing content is a plain LazyRow item without focusable() or clickable,
                    // placed after the last card.
                    item {
                        trailingContent()
                    }
                }
            }
        }
    }
}

/**
 * Row of focusable cards. The focused card is scrolled to the start of the row,
 * where a border of [cardWidth] x [cardHeight] marks it while the row is focused;
 * [content] draws each card.
 */
@Composable
fun ContentRow(
    title: String,
    items: List<TopbarMenuItemData>,
    onItemClick: (TopbarMenuItemData) -> Unit,
    dimens: DimensInstance,
    focusRequester: FocusRequester,
    isRowFocused: Boolean,
    cardWidth: Dp,
    cardHeight: Dp,
    trailingContent: @Composable () -> Unit = {},
    titleFontWeight: FontWeight = FontWeight.Bold,
    content: @Composable (
        index: Int,
        item: TopbarMenuItemData,
        isFocused: Boolean,
        cardWidth: Dp,
        cardHeight: Dp
    ) -> Unit
) {
    // Same role as in AppContentRow: written by card focus callbacks (247) and watched by the
    // effect at 197.
    var focusedItemIndexInRow by remember { mutableIntStateOf(0) }
    val lazyRowState = rememberLazyListState()
    val firstItemFocusRequester = remember { FocusRequester() }

    // Screen width in dp, used only to size the trailing spacer (273).
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val focusManager = LocalFocusManager.current

    // Reset to the first item when the row becomes the active row
    LaunchedEffect(isRowFocused) {
        if (isRowFocused && items.isNotEmpty()) {
            // If the index was not already 0, this write also relaunches the effect at 197, which
            // then animates to 0 as well.
            focusedItemIndexInRow = 0 // Reset logical focus for this row
            try {
                // Jumps without animation; focus itself is not requested here but through the
                // column's focus callback at 208.
                lazyRowState.scrollToItem(0)

            } catch (e: IllegalStateException) {
            }
        }
    }

    // LaunchedEffect to handle scrolling when focusedItemIndexInRow changes (due to D-pad navigation)
    LaunchedEffect(focusedItemIndexInRow) {
        // Scrolls the focused card to the start of the content area, which is where the border at
        // 277 is drawn.
        if (items.isEmpty()) return@LaunchedEffect
        lazyRowState.animateScrollToItem(focusedItemIndexInRow)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .onFocusChanged { focusState ->
                if (focusState.isFocused && items.isNotEmpty()) {
                    // Forwards focus that lands on the column, e.g. from the caller's
                    // focusRequester, to card 0, so entering the row always starts at its first
                    // card.
                    firstItemFocusRequester.requestFocus()
                }
            }
            .padding(dimens.spacingSmall)
    ) {
        Text(
            text = title,
            modifier = Modifier
                .padding(bottom = dimens.spacingSmall),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = titleFontWeight)
        )

        if (items.isEmpty()) {
            Text(
                text = "İçerik bulunamadı",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimens.spacingExtraLarge),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
            )
        } else {
            Box(modifier = Modifier.fillMaxWidth()) {
                // Ten percent of the card width, e.g. 200dp cards give 20dp. The border at 281
                // uses the same offset so that it lines up with the card scrolled to the start.
                val contentStartPadding = cardWidth * 0.10f
                LazyRow(
                    state = lazyRowState,
                    contentPadding = PaddingValues(
                        start = contentStartPadding
                    ),
                    horizontalArrangement = Arrangement.spacedBy(dimens.spacingSmall)
                ) {
                    itemsIndexed(items) { index, item ->
                        var isItemCurrentlyFocused by remember { mutableStateOf(false) }

                        Box(
                            modifier = Modifier
                                .onFocusChanged { focusState ->
                                    isItemCurrentlyFocused = focusState.isFocused
                                    // Focus is tracked here, and the key handler after it consumes
                                    // Left on card 0 and Right on the last card.
                                    if (focusState.isFocused) {
                                        focusedItemIndexInRow = index
                                    }
                                }
                                .onKeyEvent { event ->
                                    // Block horizontal overflow
                                    if ((event.key == Key.DirectionLeft && event.type == KeyEventType.KeyDown && index == 0) ||
                                        (event.key == Key.DirectionRight && event.type == KeyEventType.KeyDown && index == items.lastIndex)) {

                                        // Returning true consumes the event, blocking focus from leaving the row
                                        true
                                    } else {
                                        // Let normal navigation proceed
                                        false
                                    }
                                }
                                .then(
                                    if (index == 0) Modifier.focusRequester(firstItemFocusRequester)
                                    else Modifier
                                )
                                .focusable()
                                .clickable { onItemClick(item) }
                        ) {
                            // Card size is passed through unchanged, so cards are expected to
                            // match the border size at 283.
                            content(index, item, isItemCurrentlyFocused, cardWidth, cardHeight)
                        }
                    }
                    item {
                        // Extra room after the last card so that it too can scroll to the start
                        // position. For example, a 960dp screen with 200dp cards gives a 760dp
                        // spacer.
                        Spacer(Modifier.width(screenWidth - cardWidth))
                    }
                }

                // Drawn after the LazyRow inside the same Box, so it lies on top of the cards. It
                // does not scroll, and it frames whichever card has been scrolled to the start
                // position.
                if (isRowFocused) {
                    // Matches the card size with a 2dp white outline, and its corner radius equals
                    // the spacingSmall dimension. It has no focus or click modifiers.
                    Box(
                        modifier = Modifier
                            .padding(
                                start = cardWidth * 0.10f
                            )
                            .size(cardWidth, cardHeight)
                            .border(
                                width = 2.dp,
                                color = Color.White,
                                shape = RoundedCornerShape(dimens.spacingSmall)
                            )
                    )
                }
            }
        }
    }
}
