/*
 * Shows a two-pane favourites editor: the left pane lists the favourite channels, lets them be
 * reordered or deleted and ends with a delete-all row, and the right pane browses channels by
 * category so they can be added as favourites. On a television the D-pad drives everything through
 * two preview key handlers, and only one pane reacts at a time, chosen by isLeftFocused. On touch
 * devices the same state holders go to LongPressClickAction and detectFavoriteDrag. A reorder is
 * applied only when moveFavoriteSuspend returns, and each add or delete goes through the view
 * model, whose flows then redraw the lists.
 */
package com.ixvitro.ui.settings.favorites

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixvitro.ui.theme.DimensInstance
import kotlinx.coroutines.launch

/**
 * The view model is resolved through Hilt unless one is passed in, and isTelevision picks D-pad
 * key handling over touch handlers for the whole screen.
 */
@Composable
fun FavoriteChannelScreen(
    dimens: DimensInstance,
    viewModel: FavoriteScreenViewModel = hiltViewModel(),
    isTelevision : Boolean = false
) {
    // Starts as an empty list until the favourites flow emits, so every index check below also
    // holds on the first frame.
    val favoriteChannels by viewModel.favoriteChannels.collectAsState(initial = emptyList())
    // Read with no initial value, so this is a StateFlow whose current map is available at once;
    // its keys are category names and its values are their channels.
    val groupedStreamItems by viewModel.groupedStreamItems.collectAsState()

    var selectedCategory by remember { mutableStateOf(0) }
    var selectedChannel by remember { mutableStateOf(0) }
    // Kept as a state object as well as a delegated var, so the touch helpers can read and write
    // the same selection the key handler uses.
    val selectedIndexState = remember { mutableStateOf(0) }
    var selectedIndex by selectedIndexState

    // Decides which pane takes D-pad keys; each handler returns false at once when it is not the
    // active pane.
    var isLeftFocused by remember { mutableStateOf(true) }

    // Only matters inside the right pane: true means Up and Down move through categories, false
    // means they move through that category's channels.
    var isCategoryFocused by remember { mutableStateOf(true) }

    // While true, Up and Down move pendingIndex, the target slot, and selectedIndex stays on the
    // entry being moved.
    val isMovingState = remember { mutableStateOf(false) }
    var isMoving by isMovingState
    // Set by a long press, so the click that ends it opens no delete dialog
    val longPressHandled = remember { mutableStateOf(false) }

    // Category order follows the map's key order, and selectedCategory is a position in this list.
    val categories = groupedStreamItems.keys.toList()

    // Falls back to an empty list when selectedCategory is past the end, for example after the map
    // shrinks.
    val currentChannels = groupedStreamItems[categories.getOrNull(selectedCategory)] ?: emptyList()

    // One requester per pane; the effect below moves real focus to whichever pane isLeftFocused
    // names.
    val leftFocus = remember { FocusRequester() }
    val menuFocus = remember { FocusRequester() }

    val categoryListState = rememberLazyListState()
    val channelListState = rememberLazyListState()
    val leftListState = rememberLazyListState()

    val coroutine = rememberCoroutineScope()

    val showDeleteDialogState = remember { mutableStateOf(false) }
    var showDeleteDialog by showDeleteDialogState
    var showDeleteAllDialog by remember { mutableStateOf(false) }

    // Runs again on each change of isLeftFocused, so flipping that flag in a key handler is enough
    // to move focus between the panes.
    LaunchedEffect(isLeftFocused, isTelevision) {
        if (isTelevision){
            if (isLeftFocused) leftFocus.requestFocus() else menuFocus.requestFocus()
        }
    }

    // Touch only: a tapped category is scrolled into view and its channel selection goes back to
    // the top. On a television the key handlers do this themselves, so the effect returns early.
    LaunchedEffect(selectedCategory) {
        if (isTelevision) return@LaunchedEffect
        if (categories.isNotEmpty()) {
            categoryListState.scrollToItem(selectedCategory)
            selectedChannel = 0
        }
    }

    // Touch only as well; the television Up and Down handlers scroll the channel list directly.
    LaunchedEffect(selectedChannel) {
        if (isTelevision) return@LaunchedEffect
        if (currentChannels.isNotEmpty()) {
            channelListState.scrollToItem(selectedChannel)
        }
    }

    Row(modifier = Modifier.fillMaxSize().background(Color.Black)) {

        // Left pane: half the width, holding the favourites list and, on a television, a key
        // legend.
        Column(
            modifier = Modifier
                .weight(0.5f)
        ) {

            // Target position of the entry being moved
            val pendingIndexState = remember { mutableStateOf(selectedIndex) }
            // Remembered inside this column with selectedIndex as its starting value, and exposed
            // as a state object so the drag helper can change it.
            var pendingIndex by pendingIndexState
            // Set while a move is being saved
            var isLocked by remember { mutableStateOf(false) }

            // The key handling is attached only on a television; touch gets a plain Modifier and
            // relies on the per-row handlers.
            val leftColumnModifier = if (isTelevision) {
                Modifier
                    .focusRequester(leftFocus)
                    .focusable()
                    .onPreviewKeyEvent { keyEvent ->

                        if (!isLeftFocused) return@onPreviewKeyEvent false

                        // Only key-down events act, so the matching key-up of one press never
                        // fires a second action.
                        if(keyEvent.type != KeyEventType.KeyDown) return@onPreviewKeyEvent false

                        when (keyEvent.key) {
                            Key.DirectionDown -> {
                                // Navigation is swallowed while a move is being saved, so the
                                // indices stay fixed until moveFavoriteSuspend returns.
                                if (isLocked) return@onPreviewKeyEvent true
                                if (isMoving) {
                                    // In move mode the target stays on a real favourite (0 to
                                    // lastIndex), since the delete-all row is no valid drop slot.
                                    if (pendingIndex < favoriteChannels.lastIndex) {
                                        pendingIndex++
                                        coroutine.launch { leftListState.scrollToItem(pendingIndex) }
                                    }
                                } else {
                                    // Outside move mode the selection may step one past the last
                                    // favourite onto the delete-all row; with 3 favourites it
                                    // stops at 3.
                                    if (selectedIndex < favoriteChannels.size) {
                                        selectedIndex++
                                        coroutine.launch { leftListState.scrollToItem(selectedIndex) }
                                    }
                                }
                                true
                            }

                            Key.DirectionUp -> {
                                if (isLocked) return@onPreviewKeyEvent true
                                if (isMoving) {
                                    if (pendingIndex > 0) {
                                        pendingIndex--
                                        coroutine.launch { leftListState.scrollToItem(pendingIndex) }
                                    }
                                } else {
                                    if (selectedIndex > 0) {
                                        selectedIndex--
                                        coroutine.launch { leftListState.scrollToItem(selectedIndex) }
                                    }
                                }
                                true
                            }

                            // Leaves for the right pane only when idle; during a move or a save
                            // the key is passed on unhandled.
                            Key.DirectionRight -> {
                                if (!isLocked && !isMoving) {
                                    isLeftFocused = false
                                    true
                                } else {
                                    false
                                }
                            }

                            // OK has three roles: on the delete-all row it asks to delete
                            // everything, otherwise it starts a move or confirms the pending one.
                            Key.DirectionCenter, Key.Enter -> {
                                if (selectedIndex == favoriteChannels.size) {
                                    showDeleteAllDialog = true
                                } else {
                                    // A new move starts with its target on the selected entry, so
                                    // pressing OK again at once saves an unchanged order.
                                    if (!isMoving) {
                                        isMoving = true
                                        pendingIndex = selectedIndex
                                    } else {
                                        // isLocked stops a second OK from starting another save
                                        // before this one ends.
                                        if (!isLocked) {
                                            isLocked = true
                                            // Example: with selectedIndex 0, two Down presses set
                                            // pendingIndex to 2, and OK calls
                                            // moveFavoriteSuspend(0, 2), after which the selection
                                            // follows the entry to 2.
                                            coroutine.launch {
                                                viewModel.moveFavoriteSuspend(selectedIndex, pendingIndex)
                                                // These updates run only after the suspend call
                                                // returns, so the highlight does not jump to the new
                                                // slot before the order is saved.
                                                selectedIndex = pendingIndex
                                                leftListState.scrollToItem(selectedIndex)
                                                isMoving = false
                                                isLocked = false
                                            }
                                        }
                                    }
                                }
                                true
                            }

                            // Left cancels an open move by putting the target back on the
                            // selection; with no move it asks to delete the selected favourite,
                            // and on the delete-all row it is passed on.
                            Key.DirectionLeft -> {
                                if (isMoving) {
                                    pendingIndex = selectedIndex
                                    isMoving = false
                                    true
                                } else if (selectedIndex < favoriteChannels.size) {
                                    showDeleteDialog = true
                                    true
                                } else {
                                    false
                                }
                            }

                            else -> false
                        }
                    }
            } else {
                Modifier
            }

            // The header at the top and the delete-all row at the bottom are list items too, so
            // the favourites sit between two extra entries.
            LazyColumn(
                state = leftListState,
                modifier = Modifier
                    .weight(1f)
                    .then(leftColumnModifier)
                    .padding(8.dp)
            ) {

                item {
                    Text(
                        text = "Favoriler",
                        color = Color.White,
                        fontSize = 16.sp
                    )
                }

                // The highlight follows the target slot during a move and the selection otherwise,
                // so the user sees where the entry would land.
                itemsIndexed(favoriteChannels) { index, item ->

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                if (index == (if (isMoving) pendingIndex else selectedIndex)) Color.Gray else Color.Transparent
                            )
                            // Touch: a tap asks to delete the channel, a long press drags it to a
                            // new place.
                            .then(if (isTelevision) Modifier else Modifier
                                .clickable(onClick = LongPressClickAction(isTelevision, index, longPressHandled, selectedIndexState, showDeleteDialogState))
                                .pointerInput(index) {
                                    // pointerInput is keyed on index, so the gesture detector
                                    // restarts when a row is shown at a new position.
                                    detectFavoriteDrag(isTelevision, index, longPressHandled, selectedIndexState, pendingIndexState, isMovingState,
                                        coroutine, viewModel, leftListState)
                                })
                            .padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                        ,horizontalArrangement = Arrangement.Start
                    ) {
                        // The number shown is one-based while index is zero-based.
                        Text(
                            text = "${index + 1}. ${item.name}",
                            color = Color.White,
                            fontSize = 16.sp
                        )
                    }
                }

                // On touch a tap on this row opens the delete-all dialog; on a television it turns
                // red when selected, since selectedIndex equals size there.
                item {
                    Text(
                        text = "✘ Hepsini Sil",
                        color = if (isTelevision && selectedIndex == favoriteChannels.size) Color.Red else Color.White,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { showDeleteAllDialog = true }
                            .padding(8.dp)
                    )
                }
            }

            // Key legend shown on television only, where no touch affordances exist.
            if (isTelevision) {
                Text(
                    text = "🎮 OK: Taşı | ↑↓: Hareket | ←: İptal/Sil | →: Menü | OK: Onayla | ✘: Hepsini Sil",
                    modifier = Modifier.padding(8.dp),
                    color = Color.Gray,
                    fontSize = 12.sp
                )
            }
        }

        // Right pane: categories on the left of it, the chosen category's channels on the right,
        // with its own key handler on a television.
        Column(
            modifier = Modifier
                .weight(0.5f)
                .then(
                    if (isTelevision) {
                        Modifier
                            .focusRequester(menuFocus)
                            .focusable()
                            .onPreviewKeyEvent { keyEvent ->

                                if (isLeftFocused) return@onPreviewKeyEvent false

                                // As in the left pane, key-up events are ignored so each press
                                // acts once.
                                if(keyEvent.type != KeyEventType.KeyDown) return@onPreviewKeyEvent false

                                when (keyEvent.key) {
                                    // Left steps back one level: from channels to categories, and
                                    // from categories back to the favourites pane.
                                    Key.DirectionLeft -> {
                                        if (isCategoryFocused) {
                                            isLeftFocused = true
                                        } else {
                                            isCategoryFocused = true
                                        }
                                        true
                                    }

                                    Key.DirectionRight -> {
                                        // Moving into the channel column is refused when the
                                        // category has no channels, so Enter can never run against
                                        // an empty list; the key is still consumed.
                                        if (isCategoryFocused && currentChannels.isNotEmpty()) {
                                            isCategoryFocused = false
                                        }
                                        true
                                    }

                                    Key.DirectionDown -> {
                                        if (isCategoryFocused) {
                                            // Clamped to the last category, and the channel
                                            // selection resets so it cannot point past the end of
                                            // the new category; with 4 categories, Down on 3 stays
                                            // on 3.
                                            selectedCategory = (selectedCategory + 1).coerceAtMost(categories.lastIndex)
                                            selectedChannel = 0
                                            coroutine.launch { categoryListState.scrollToItem(selectedCategory) }
                                        } else {
                                            // Clamped the same way within the current category's
                                            // channels.
                                            selectedChannel = (selectedChannel + 1).coerceAtMost(currentChannels.lastIndex)
                                            coroutine.launch { channelListState.scrollToItem(selectedChannel) }
                                        }
                                        true
                                    }

                                    Key.DirectionUp -> {
                                        if (isCategoryFocused) {
                                            selectedCategory = (selectedCategory - 1).coerceAtLeast(0)
                                            selectedChannel = 0
                                            coroutine.launch { categoryListState.scrollToItem(selectedCategory) }
                                        } else {
                                            selectedChannel = (selectedChannel - 1).coerceAtLeast(0)
                                            coroutine.launch { channelListState.scrollToItem(selectedChannel) }
                                        }
                                        true
                                    }

                                    // OK adds the highlighted channel only in the channel column,
                                    // and the index check guards against a list that changed since
                                    // selection.
                                    Key.DirectionCenter, Key.Enter -> {
                                        if (!isCategoryFocused) {
                                            if (selectedChannel in currentChannels.indices) {
                                                viewModel.addToFavorites(currentChannels[selectedChannel])
                                            }
                                        }
                                        true
                                    }

                                    else -> false
                                }
                            }
                    } else {
                        Modifier
                    }
                )
                .background(Color.DarkGray)
                .padding(8.dp)
        ) {

            Text(
                text = "Kategoriler",
                color = Color.White,
                fontSize = 16.sp
            )

            Row(modifier = Modifier.fillMaxSize()) {

                // The category column takes 40% of the width and the channel column the remaining
                // 60%.
                LazyColumn(
                    state = categoryListState,
                    modifier = Modifier.weight(0.4f)
                ) {
                    // On a television the highlight shows only while the category column is
                    // active, so just one column looks selected at a time.
                    itemsIndexed(categories) { index, category ->
                        Text(
                            text = category,
                            fontWeight = FontWeight.Bold,
                            color = Color.White,
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    if (index == selectedCategory && (!isTelevision || isCategoryFocused)) Color.Gray else Color.Transparent
                                )
                                .clickable {
                                    selectedCategory = index
                                    selectedChannel = 0
                                }
                                .padding(8.dp)
                        )
                    }
                }

                LazyColumn(
                    state = channelListState,
                    modifier = Modifier.weight(0.6f)
                ) {
                    // Tapping or pressing OK on a channel calls addToFavorites directly, with no
                    // confirmation step.
                    itemsIndexed(currentChannels) { index, channel ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    if (index == selectedChannel && (!isTelevision || !isCategoryFocused)) Color.Gray else Color.Transparent
                                )
                                .clickable { viewModel.addToFavorites(channel) }
                                .padding(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                            ,horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                text = channel.name,
                                color = Color.White,
                                fontSize = 16.sp
                            )
                        }
                    }
                }
            }
        }

        // The size check keeps favoriteChannels[selectedIndex] inside the list, so the dialog
        // never opens for the delete-all row or a list that has since shrunk.
        if (showDeleteDialog && selectedIndex < favoriteChannels.size) {
            // Removal is by the favourite's id rather than its position.
            AlertDialog(
                onDismissRequest = { showDeleteDialog = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            viewModel.removeFromFavorites(favoriteChannels[selectedIndex].id)
                            showDeleteDialog = false
                        }
                    ) {
                        Text("Sil")
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showDeleteDialog = false }) {
                        Text("İptal")
                    }
                },
                title = { Text("Bu kanal favorilerden silinsin mi?") }
            )
        }

        // Confirming removes each favourite one by one through removeFromFavorites, then puts the
        // selection back on the first slot.
        if (showDeleteAllDialog) {
            AlertDialog(
                onDismissRequest = { showDeleteAllDialog = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            favoriteChannels.forEach { viewModel.removeFromFavorites(it.id) }
                            showDeleteAllDialog = false
                            selectedIndex = 0
                        }
                    ) {
                        Text("Hepsini Sil")
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showDeleteAllDialog = false }) {
                        Text("İptal")
                    }
                },
                title = { Text("Tüm favoriler silinsin mi?") }
            )
        }
    }
}
