/*
 * Renders a side menu over a player, with a category column and a channel column, and on
 * television drives it from remote control keys. The caller owns the menu state, both selected
 * indices and which column is active. This composable derives the category list and the visible
 * channels from the grouped items, reports each move through callbacks, and changes only when
 * recomposed with the new values. Keyed effects scroll both lists to the reported indices and, on
 * TV, focus the active column when the menu becomes visible. Local state covers only whether the
 * favorite marker is shown and whether a favorite toggle is running.
 */
package com.ixvitro.ui.player.contents

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixvitro.data.model.StreamItem
import com.ixvitro.ui.player.PlayerMenuState
import com.ixvitro.ui.theme.DimensInstance
import kotlinx.coroutines.launch

/**
 * Selection is hoisted: key handlers and clicks call onCategoryIndexChanged, onChannelIndexChanged
 * and onCategoryColumnFocusChanged, and only the values passed back on the next composition change
 * the highlight, scroll position and key behavior. The scroll effects and the selection guards
 * treat a selectedChannelIndex of -1 as no channel selected.
 */
@Composable
fun PlayerMenuContent(
    modifier: Modifier = Modifier,
    dimens: DimensInstance,
    currentMenuState: PlayerMenuState,
    groupedStreamItems: Map<String, List<StreamItem>>,
    onChannelSelected: (StreamItem) -> Unit,
    onMenuStateChanged: (PlayerMenuState) -> Unit,
    onFavoriteToggle: suspend (StreamItem) -> Unit,
    currentlyPlayingContentUrl: String?,
    selectedCategoryIndex: Int,
    selectedChannelIndex: Int,
    onCategoryIndexChanged: (Int) -> Unit,
    onChannelIndexChanged: (Int) -> Unit,
    isCategoryColumnFocused: Boolean,
    onCategoryColumnFocusChanged: (Boolean) -> Unit,
    isTelevision: Boolean
) {
    // Attached to the focusable TV panel that owns the key handler.
    val menuFocusRequester = remember { FocusRequester() }
    val categoryFocusRequester = remember { FocusRequester() }
    val channelFocusRequester = remember { FocusRequester() }
    // Set by Right and cleared by Left on TV, and toggled by the green key. It only decides
    // whether the selected channel row shows a favorite marker.
    var showFavoriteIcon by remember { mutableStateOf(false) }
    // Guards the yellow key, so pressing it again while onFavoriteToggle is still suspended starts
    // no second toggle.
    var isFavoriteActionInProgress by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // Both list states are remembered here, so scroll positions survive recomposition. The effects
    // below and the Right key scroll them in code.
    val categoryListState = rememberLazyListState()
    val channelListState = rememberLazyListState()

    // Colored remote control keys
    val KEYCODE_PROG_GREEN = Key(184)
    val KEYCODE_PROG_YELLOW = Key(185)

    // Flattens every group and keeps only favorites, ordered by favoriteOrder. An item present in
    // two groups appears twice. The list is recomputed only when the map instance changes.
    val favoriteItems = remember(groupedStreamItems) {
        groupedStreamItems.values.flatten().filter { it.isFavorite }.sortedBy { it.favoriteOrder }
    }
    
    // A "Favoriler" category is put first only when there is at least one favorite. Any map key
    // with that same text is dropped, so it is never listed twice. For example, groups News and
    // Sports with one favorite give [Favoriler, News, Sports], so index 0 selects favorites; with
    // no favorites they give [News, Sports].
    val categoryKeys = remember(groupedStreamItems, favoriteItems) {
         buildList {
            if (favoriteItems.isNotEmpty()) add("Favoriler")
            addAll(groupedStreamItems.keys.filterNot { it == "Favoriler" })
        }
    }

    // getOrNull turns a negative or too-large index into an empty list instead of throwing. The
    // "Favoriler" key resolves to the computed favorites, never to a map entry with that key.
    val channelsForSelectedCategory = remember(categoryKeys, selectedCategoryIndex, groupedStreamItems, favoriteItems) {
        when (val selectedCategoryKey = categoryKeys.getOrNull(selectedCategoryIndex)) {
            null -> emptyList()
            "Favoriler" -> favoriteItems
            else -> groupedStreamItems[selectedCategoryKey] ?: emptyList()
        }
    }

    // Restarts only when the menu state changes, so on opening it scrolls each list to the indices
    // current at that moment. The bounds checks skip scrolling for -1 or for a stale index past
    // the end of the list.
    LaunchedEffect(currentMenuState) {
        if (currentMenuState == PlayerMenuState.VISIBLE) {
            if (selectedCategoryIndex >= 0 && selectedCategoryIndex < categoryKeys.size) {
                categoryListState.scrollToItem(selectedCategoryIndex)
            }
            if (selectedChannelIndex != -1 && selectedChannelIndex < channelsForSelectedCategory.size) {
                channelListState.scrollToItem(selectedChannelIndex)
            }
        }
    }

    // On TV the lists follow each remote step, because these effects re-scroll whenever a reported
    // index changes. The channel effect also restarts when the visible channel list changes after
    // a category switch.
    if (isTelevision) {
        LaunchedEffect(selectedCategoryIndex) {
            if (selectedCategoryIndex >=0 && selectedCategoryIndex < categoryKeys.size) {
                categoryListState.scrollToItem(selectedCategoryIndex)
            }
        }
        LaunchedEffect(selectedChannelIndex, channelsForSelectedCategory) {
            if (selectedChannelIndex != -1 && selectedChannelIndex < channelsForSelectedCategory.size) {
                channelListState.scrollToItem(selectedChannelIndex)
            }
        }
    }

    // When the menu becomes visible, focus goes back to whichever column was active. That puts
    // focus inside the panel, so the panel's preview key handler, an ancestor of both columns,
    // receives remote keys at once.
    if (isTelevision) {
        LaunchedEffect(currentMenuState) {
            if (currentMenuState == PlayerMenuState.VISIBLE) {
                if (isCategoryColumnFocused) {
                    categoryFocusRequester.requestFocus()
                } else {
                    channelFocusRequester.requestFocus()
                }
            }
        }
    }

    // Off TV, tapping the dimmed backdrop closes the menu. On TV its click is disabled and Back
    // closes the menu instead.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f))
            .clickable(enabled = !isTelevision) {
                onMenuStateChanged(PlayerMenuState.HIDDEN)
            }
    ) {
        // Built step by step because TV adds focus and key handling on top. On TV the panel sizes
        // to its content between 400 and 700 dp; elsewhere it takes 70% of the width. The empty
        // tap detector consumes taps inside the panel so they do not reach the backdrop click that
        // hides the menu. Status bar padding is added only off TV.
        var finalPanelModifier = Modifier
            .fillMaxHeight()
            .let {
                if (isTelevision) it.wrapContentWidth(Alignment.Start).widthIn(min = 400.dp, max = 700.dp)
                else it.fillMaxWidth(0.7f)
            }
            .background(Color.Black.copy(alpha = 0.8f))
            .pointerInput(Unit) { detectTapGestures { } }
            .padding(dimens.spacingMedium)
            .padding(top = if (!isTelevision) WindowInsets.statusBars.asPaddingValues().calculateTopPadding() else 0.dp)

        // On TV the whole panel takes remote control keys
        if (isTelevision) {
            // Preview key events reach this ancestor before the focused column, so all navigation
            // is decided here from the caller's indices. Only KeyDown is handled. Green and Back
            // return true and are consumed; every other key, handled or not, falls through to
            // false.
            finalPanelModifier = finalPanelModifier
                .focusable(enabled = true)
                .focusRequester(menuFocusRequester)
                .onPreviewKeyEvent { keyEvent ->
                    if (keyEvent.type == KeyEventType.KeyDown) {
                        when (keyEvent.key) {
                            // On the channel column, a valid index plays that channel. On the
                            // category column, it switches to the channel column even when the
                            // category has no channels.
                            Key.Enter, Key.DirectionCenter -> {
                                if (!isCategoryColumnFocused && channelsForSelectedCategory.isNotEmpty() && selectedChannelIndex >= 0 && selectedChannelIndex < channelsForSelectedCategory.size) {
                                    onChannelSelected(channelsForSelectedCategory[selectedChannelIndex])
                                } else if (isCategoryColumnFocused) {
                                    onCategoryColumnFocusChanged(false)
                                }
                            }
                            // Moves within the active column. coerceAtLeast keeps index 0 at 0 and
                            // turns -1 into 0.
                            Key.DirectionUp -> {
                                if (isCategoryColumnFocused) onCategoryIndexChanged((selectedCategoryIndex - 1).coerceAtLeast(0))
                                else onChannelIndexChanged((selectedChannelIndex - 1).coerceAtLeast(0))
                            }
                            // minOf clamps at the last index: with four categories, Down at index
                            // 3 reports minOf(4, 3) = 3. With an empty channel list, lastIndex is
                            // -1, so -1 is reported.
                            Key.DirectionDown -> {
                                if (isCategoryColumnFocused) onCategoryIndexChanged(minOf(selectedCategoryIndex + 1, categoryKeys.lastIndex))
                                else onChannelIndexChanged(minOf(selectedChannelIndex + 1, channelsForSelectedCategory.lastIndex))
                            }
                            // Leaving the channel column also hides the favorite marker. After
                            // returning, it stays hidden until Right is pressed again on the
                            // channel column or the green key toggles it.
                            Key.DirectionLeft -> {
                                if (!isCategoryColumnFocused) {
                                    onCategoryColumnFocusChanged(true)
                                    showFavoriteIcon = false
                                }
                            }
                            // From the category column, Right moves to a non-empty channel list
                            // and scrolls it to the current channel index, clamped to at least 0.
                            // Pressed again on the channel column, Right shows the favorite
                            // marker.
                            Key.DirectionRight -> {
                                if (isCategoryColumnFocused && channelsForSelectedCategory.isNotEmpty()) {
                                    onCategoryColumnFocusChanged(false)
                                    coroutineScope.launch { channelListState.scrollToItem(selectedChannelIndex.coerceAtLeast(0)) }
                                    onChannelIndexChanged(selectedChannelIndex)
                                } else if (!isCategoryColumnFocused) {
                                    showFavoriteIcon = true
                                }
                            }
                            // The item is read before launching, so the toggle acts on the channel
                            // selected at the key press even if the selection moves while it runs.
                            // The finally block clears the flag on success, on an exception, or
                            // when the scope is cancelled.
                            Key.Y, KEYCODE_PROG_YELLOW -> {
                                if (!isFavoriteActionInProgress && !isCategoryColumnFocused && channelsForSelectedCategory.isNotEmpty() && selectedChannelIndex >= 0 && selectedChannelIndex < channelsForSelectedCategory.size) {
                                    val item = channelsForSelectedCategory[selectedChannelIndex]
                                    isFavoriteActionInProgress = true
                                    coroutineScope.launch {
                                        try {
                                            onFavoriteToggle(item)
                                        } finally {
                                            isFavoriteActionInProgress = false
                                        }
                                    }
                                }
                            }
                            // Toggles the marker from either column, but the marker is drawn only
                            // for the selected row while the channel column is active.
                            KEYCODE_PROG_GREEN -> {
                                showFavoriteIcon = !showFavoriteIcon
                                return@onPreviewKeyEvent true
                            }
                            // Consumed here, so Back only closes the menu and travels no further
                            // to the focused column.
                            Key.Back -> {
                                onMenuStateChanged(PlayerMenuState.HIDDEN)
                                return@onPreviewKeyEvent true
                            }
                        }
                    }
                    // Returning false lets arrows, Enter and the yellow key continue to the
                    // focused column after being handled here.
                    false
                }
        }

        // The list row takes all remaining height, leaving room below for the TV legend.
        Column(modifier = finalPanelModifier) {
            Row(modifier = Modifier.weight(1f)) {
                // The category column weighs 0.5 against 0.6 for channels, so categories get
                // 0.5/1.1, about 45% of the row width.
                val categoryColumnModifier = Modifier
                    .weight(0.5f)
                    .fillMaxHeight()
                    .background(Color.DarkGray.copy(alpha = 0.7f))
                // On TV the column is focusable and bound to categoryFocusRequester, so the
                // visibility effect can focus it.
                LazyColumn(
                    modifier = if (isTelevision) categoryColumnModifier.focusRequester(categoryFocusRequester).focusable() else categoryColumnModifier,
                    state = categoryListState
                ) {
                    itemsIndexed(categoryKeys) { index, category ->
                        val isSelected = index == selectedCategoryIndex
                        // On TV the selected category is highlighted only while the category
                        // column is active; off TV it is always highlighted.
                        Text(
                            text = category,
                            color = Color.White,
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    if (isSelected && (!isTelevision || isCategoryColumnFocused)) Color.White.copy(alpha = 0.2f)
                                    else Color.Transparent
                                )
                                .clickable {
                                    // A tap selects the category and also marks the category
                                    // column as active.
                                    onCategoryIndexChanged(index)
                                    onCategoryColumnFocusChanged(true)
                                }
                                .padding(dimens.spacingSmall)
                        )
                    }
                }

                val channelColumnModifier = Modifier
                    .weight(0.6f)
                    .fillMaxHeight()
                    .background(Color.Black.copy(alpha = 0.5f))
                    .padding(start = dimens.spacingSmall)
                // Uses the same focus arrangement as the category column, with
                // channelFocusRequester.
                LazyColumn(
                    modifier = if (isTelevision) channelColumnModifier.focusRequester(channelFocusRequester).focusable() else channelColumnModifier,
                    state = channelListState
                ) {
                    // An empty category shows a single message row, which is not a channel and has
                    // no click action.
                    if (channelsForSelectedCategory.isEmpty()) {
                        item {
                            Text(
                                text = "Kanal bulunamadi",
                                color = Color.White,
                                modifier = Modifier.padding(dimens.spacingMedium)
                            )
                        }
                    } else {
                        // The highlight mirrors the category column: on TV it shows only while the
                        // channel column is active. A tap plays the channel directly without
                        // reporting a new index.
                        itemsIndexed(channelsForSelectedCategory) { index, item ->
                            val isSelected = index == selectedChannelIndex
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(
                                        if (isSelected && (!isTelevision || !isCategoryColumnFocused)) Color.White.copy(alpha = 0.2f)
                                        else Color.Transparent
                                    )
                                    .clickable { onChannelSelected(item) }
                                    .padding(dimens.spacingSmall),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = item.name,
                                    color = Color.White,
                                    modifier = Modifier.weight(1f)
                                )
                                // The marker appears only on the selected row, and only while the
                                // channel column is active and showFavoriteIcon is set. Its glyph
                                // follows the isFavorite value of the item passed in.
                                if (showFavoriteIcon && isSelected && !isCategoryColumnFocused) {
                                    Text(
                                        text = if (item.isFavorite) "\u2605" else "\u2606",
                                        color = Color.Yellow
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // Legend for the colored remote control keys
            if (isTelevision) {
                // The legend appears only on TV, below the lists and separated by a medium spacer.
                Spacer(modifier = Modifier.height(dimens.spacingMedium))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.DarkGray.copy(alpha = 0.8f))
                        .padding(dimens.spacingSmall),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Green swatch with its label; it pairs with KEYCODE_PROG_GREEN in the key
                    // handler, which toggles the marker.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(
                            modifier = Modifier
                                .size(28.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(Color.Green),
                            contentAlignment = Alignment.Center
                        ) {
                            Text("Y", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                        }
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(" FAVOR\u0130 SE\u00c7\u0130M\u0130N\u0130 A\u00c7", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                    }
                    // Yellow swatch with its label; it pairs with KEYCODE_PROG_YELLOW and Key.Y in
                    // the key handler, which toggle the favorite state.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(
                            modifier = Modifier
                                .size(28.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(Color.Yellow),
                            contentAlignment = Alignment.Center
                        ) {
                            Text("S", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                        }
                        Spacer(Modifier.width(4.dp))
                        Text("FAVOR\u0130 SE\u00c7\u0130M\u0130N\u0130 YAP", color = Color.White, fontSize = 12.sp)
                    }
                }
            }
        }
    }
}
