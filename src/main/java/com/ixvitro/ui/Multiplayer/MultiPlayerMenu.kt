/*
 * Draws a two-column remote-control menu for picking the channel that the player at
 * activePlayerIndex should play: categories on the left, the selected category's channels on the
 * right. The view model supplies both lists as state flows, and selectCategory refills the channel
 * list. The selected indices are not kept here: each key press or click works out a new index and
 * reports it through onCategoryIndexChanged or onChannelIndexChanged. The highlight only moves
 * once the caller passes that index back in. A local flag records which column the arrow keys act
 * on.
 */
package com.ixvitro.ui.Multiplayer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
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
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.ixvitro.data.model.StreamItem
import com.ixvitro.ui.theme.Dimens
import kotlinx.coroutines.launch

@Composable
fun MultiplayerMenu(
    modifier: Modifier = Modifier,
    activePlayerIndex: Int,
    onChannelSelected: (StreamItem, playerIndex: Int) -> Unit,
    onDismissRequest: () -> Unit,
    initialSelectedCategoryIndex: Int,
    initialSelectedChannelIndex: Int,
    onCategoryIndexChanged: (Int) -> Unit,
    onChannelIndexChanged: (Int) -> Unit,
    multiplayerMenuViewModel: MultiplayerMenuViewModel = hiltViewModel()
) {
    val viewModel = multiplayerMenuViewModel
    val dimens = Dimens.current
    // The requester is remembered, so the same instance stays attached to the root Box across
    // recompositions.
    val focusRequester = remember { FocusRequester() }

    // Collecting both flows as state recomposes the menu, and recreates the key handler's captured
    // lists, whenever the view model publishes new categories or channels.
    val categories by viewModel.categories.collectAsState()
    val channelsForSelectedCategory by viewModel.channelsForSelectedCategory.collectAsState()
    
    val categoryListState = rememberLazyListState()
    val channelListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // The menu opens with the category column active, so the first Up or Down press moves through
    // categories.
    var isCategoryColumnFocused by remember { mutableStateOf(true) }

    // Runs once, on first composition, so that the channel list for the caller's starting category
    // is loaded before any key is pressed.
    LaunchedEffect(Unit) { viewModel.selectCategory(initialSelectedCategoryIndex) }

    // Keyed only on the category index, so it reruns each time the caller passes a new index. It
    // scrolls only when the index falls inside the category list as read at that moment.
    LaunchedEffect(initialSelectedCategoryIndex) { if (categories.isNotEmpty() && initialSelectedCategoryIndex >= 0 && initialSelectedCategoryIndex < categories.size) { coroutineScope.launch { categoryListState.scrollToItem(initialSelectedCategoryIndex) } } }
    // Reruns when either the channel list or the channel index changes, so a category switch or a
    // reported index of 0 scrolls the channel list once the caller passes it back.
    LaunchedEffect(channelsForSelectedCategory, initialSelectedChannelIndex) { if (channelsForSelectedCategory.isNotEmpty() && initialSelectedChannelIndex >= 0 && initialSelectedChannelIndex < channelsForSelectedCategory.size) { coroutineScope.launch { channelListState.scrollToItem(initialSelectedChannelIndex) } } }

    // The root Box takes focus and handles key-down events before its children do. Key-up events
    // return false, so they pass on untouched.
    Box(
        modifier = modifier
            .background(Color.Black.copy(alpha = 0.6f)) 
            .padding(dimens.spacingLarge)
            .fillMaxSize()
            .focusable()
            .focusRequester(focusRequester)
            .onPreviewKeyEvent { keyEvent ->
                if (keyEvent.type != KeyEventType.KeyDown) return@onPreviewKeyEvent false
                // Each branch that returns true consumes the key. Any key not matched here ends at
                // the final false and goes on to other handlers.
                when (keyEvent.key) {
                    // Enter and the D-pad centre key both confirm the current choice.
                    Key.Enter, Key.DirectionCenter -> {
                        if (!isCategoryColumnFocused) { // KANAL LİSTESİNDEYKEN ENTER
                            // If the channel index is out of range, this branch consumes nothing
                            // and falls through to the final false.
                            if (channelsForSelectedCategory.isNotEmpty() && initialSelectedChannelIndex >= 0 && initialSelectedChannelIndex < channelsForSelectedCategory.size) {
                                onChannelSelected(channelsForSelectedCategory[initialSelectedChannelIndex], activePlayerIndex)
                                return@onPreviewKeyEvent true
                            }
                        }
                        // KATEGORİ LİSTESİNDEYKEN ENTER
                        if (isCategoryColumnFocused) {
                            // Enter on a category always moves to the channel column and is
                            // consumed, even when that category has no channels.
                            isCategoryColumnFocused = false
                            if (channelsForSelectedCategory.isNotEmpty()) {
                                onChannelIndexChanged(0)
                                // The scroll runs in the composition's coroutine scope because
                                // scrollToItem is a suspend function and cannot be called from the
                                // key handler directly.
                                coroutineScope.launch { channelListState.scrollToItem(0) }
                            }
                            return@onPreviewKeyEvent true
                        }
                    }
                    Key.DirectionUp -> {
                        if (isCategoryColumnFocused) { if (categories.isNotEmpty()) {
                            // Clamped at the top: index 3 gives 2, and index 0 stays 0.
                            val nextIndex = if (initialSelectedCategoryIndex - 1 >= 0) initialSelectedCategoryIndex - 1 else 0
                            onCategoryIndexChanged(nextIndex)
                            // Moving through categories also reloads the channel list. The channel
                            // index is left unchanged here.
                            viewModel.selectCategory(nextIndex)
                        } } else { if (channelsForSelectedCategory.isNotEmpty()) {
                            // Same clamp for channels: index 0 stays 0.
                            val nextIndex = if (initialSelectedChannelIndex - 1 >= 0) initialSelectedChannelIndex - 1 else 0
                            onChannelIndexChanged(nextIndex)
                        } }
                        return@onPreviewKeyEvent true
                    }
                    Key.DirectionDown -> {
                        if (isCategoryColumnFocused) { if (categories.isNotEmpty()) {
                            // Clamped at the last item: with 5 categories, index 2 gives 3, and
                            // index 4 stays 4.
                            val nextIndex = if (initialSelectedCategoryIndex + 1 <= categories.size - 1) initialSelectedCategoryIndex + 1 else categories.size - 1
                            onCategoryIndexChanged(nextIndex)
                            viewModel.selectCategory(nextIndex)
                        } } else { if (channelsForSelectedCategory.isNotEmpty()) {
                            // With 8 channels, index 7 stays 7, and index 6 gives 7.
                            val nextIndex = if (initialSelectedChannelIndex + 1 <= channelsForSelectedCategory.size - 1) initialSelectedChannelIndex + 1 else channelsForSelectedCategory.size - 1
                            onChannelIndexChanged(nextIndex)
                        } }
                        return@onPreviewKeyEvent true
                    }
                    // Left steps back one level: from channels to categories, and from categories
                    // out of the menu.
                    Key.DirectionLeft -> {
                        if (!isCategoryColumnFocused) { // KANAL LİSTESİNDEYKEN SOL OK
                            isCategoryColumnFocused = true
                        } else { // KATEGORİ LİSTESİNDEYKEN SOL OK
                            onDismissRequest()
                        }
                        return@onPreviewKeyEvent true
                    }
                    // Right is always consumed. It only switches columns when the current category
                    // has channels. Scrolling to the top then follows through the channel-index
                    // effect.
                    Key.DirectionRight -> {
                        // KATEGORİ LİSTESİNDEYKEN SAĞ OK
                        if (isCategoryColumnFocused && channelsForSelectedCategory.isNotEmpty()) {
                            isCategoryColumnFocused = false
                            onChannelIndexChanged(0)
                        }
                        return@onPreviewKeyEvent true
                    }
                    // Back closes the menu from either column.
                    Key.Back -> { onDismissRequest(); return@onPreviewKeyEvent true }
                }
                return@onPreviewKeyEvent false
            }
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The player index is shown one-based, so activePlayerIndex 0 reads "Player 1".
            Text(text = "Player ${activePlayerIndex + 1} İçin Kanal Seçin", modifier = Modifier.padding(dimens.spacingMedium), color = Color.White, style = MaterialTheme.typography.headlineSmall)
            Row(modifier = Modifier.fillMaxSize()) {
                // The weights split the row width 40 to 60 between categories and channels.
                LazyColumn(state = categoryListState, modifier = Modifier.weight(0.4f).fillMaxHeight().background(Color.DarkGray.copy(alpha = 0.7f))) {
                    itemsIndexed(categories) { index, category ->
                        val isFocused = isCategoryColumnFocused
                        // Selection comes from the caller's index. Highlighting also requires the
                        // category column to be the active one, so the selected category loses its
                        // colour while the channels are being browsed.
                        val isSelected = index == initialSelectedCategoryIndex
                        // A click selects and loads the category. The emptiness check then reads
                        // the channel list captured at the last composition, which is the one on
                        // screen when the click happened.
                        Text(
                            text = category,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(dimens.playerMenuItemHeight)
                                .background(if (isFocused && isSelected) MaterialTheme.colorScheme.primary.copy(alpha = 0.5f) else Color.Transparent)
                                .padding(horizontal = dimens.spacingMedium, vertical  = dimens.spacingSmall)
                                .focusable()
                                .clickable { onCategoryIndexChanged(index); viewModel.selectCategory(index); if (channelsForSelectedCategory.isNotEmpty()) { isCategoryColumnFocused = false; onChannelIndexChanged(0) } else { isCategoryColumnFocused = true } },
                            color = if (isFocused && isSelected) Color.Yellow else Color.White,
                            fontSize = MaterialTheme.typography.titleMedium.fontSize,
                            fontWeight = if (isFocused && isSelected) FontWeight.Bold else FontWeight.Normal,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }

                // The padding on this list insets its items from the category column.
                LazyColumn(state = channelListState, modifier = Modifier.weight(0.6f).fillMaxHeight().background(Color.Black.copy(alpha = 0.5f)).padding(start = dimens.spacingMedium)) {
                    // When the list is empty, a single item filling the viewport shows a centred
                    // message. getOrNull keeps an out-of-range category index from throwing and
                    // falls back to the generic text.
                    if (channelsForSelectedCategory.isEmpty()) { item { Box(modifier = Modifier.fillParentMaxSize(), contentAlignment = Alignment.Center) { Text(text = if (categories.getOrNull(initialSelectedCategoryIndex) == "Favoriler") "Favori kanal bulunamadı." else "Bu kategoriye ait kanal bulunamadı.", modifier = Modifier.fillMaxWidth().wrapContentHeight(Alignment.CenterVertically).padding(dimens.spacingLarge), color = Color.White, fontSize = MaterialTheme.typography.titleMedium.fontSize, textAlign = TextAlign.Center) } } } else {
                        itemsIndexed(channelsForSelectedCategory) { index, item ->
                            val isFocused = !isCategoryColumnFocused
                            val isSelected = index == initialSelectedChannelIndex
                            // A click reports the index and then plays the channel straight away,
                            // with no second confirmation.
                            Row(modifier = Modifier.fillMaxWidth().height(dimens.playerMenuItemHeight).background(if (isFocused && isSelected) MaterialTheme.colorScheme.secondary.copy(alpha = 0.5f) else Color.Transparent).padding(horizontal = dimens.spacingMedium, vertical  = dimens.spacingSmall).focusable().clickable { onChannelIndexChanged(index); onChannelSelected(channelsForSelectedCategory[index], activePlayerIndex) }, verticalAlignment = Alignment.CenterVertically) {
                                // The logo box is square, with each side equal to the row height.
                                // RoundedCornerShape(4) rounds the corners by 4 percent of its
                                // size.
                                Box(modifier = Modifier.size(dimens.playerMenuItemHeight).clip(RoundedCornerShape(4)), contentAlignment = Alignment.Center) {
                                    AsyncImage(model = item.logoUrl, contentDescription = "${item.name} logosu", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
                                }
                                Spacer(modifier = Modifier.width(dimens.spacingSmall))
                                // A missing name falls back to placeholder text. Weight 1 gives
                                // the name all remaining width, so a long name is cut with an
                                // ellipsis instead of pushing the star out.
                                Text(text = item.name ?: "Bilinmeyen Kanal", color = if (isFocused && isSelected) Color.Yellow else Color.White, fontWeight = if (isFocused && isSelected) FontWeight.Bold else FontWeight.Normal, modifier = Modifier.weight(1f), fontSize = dimens.dateFontSize, overflow = TextOverflow.Ellipsis, maxLines = 1)
                                // The star appears only for channels the item marks as favourites.
                                if (item.isFavorite) { Text(text = "★", color = Color.Yellow, fontSize = dimens.dateFontSize, fontWeight = FontWeight.Bold, modifier  = Modifier.padding(start  = dimens.spacingSmall)) }
                            }
                        }
                    }
                }
            }
        }
    }
}
