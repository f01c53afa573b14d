/*
 * Renders one numbered favorite row and drives reordering and deletion through state objects owned
 * by the caller and shared with the other rows. On television the row only reflects that state: it
 * is shaded as selected, as the row being moved, or as the pending target. On touch devices a tap
 * selects the row and opens the delete dialog. A long-press drag picks a target index, and on
 * release the view model moves the favorite and the list scrolls to it.
 */
package com.ixvitro.ui.settings.favorites

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

import com.ixvitro.data.model.StreamItem

import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@Composable
internal fun androidx.compose.foundation.lazy.LazyItemScope.FavoriteChannelItem(
    index: Int, items: List<StreamItem>, isTelevision: Boolean,
    isMovingState: MutableState<Boolean>, selectedIndexState: MutableState<Int>,
    pendingIndexState: MutableState<Int>, showDeleteDialogState: MutableState<Boolean>,
    coroutineScope: kotlinx.coroutines.CoroutineScope, viewModel: FavoriteScreenViewModel,
    leftListState: androidx.compose.foundation.lazy.LazyListState
) {
    val item = items[index]
    var isMoving by isMovingState
    var selectedIndex by selectedIndexState
    var pendingIndex by pendingIndexState
    var showDeleteDialog by showDeleteDialogState

    // These three flags apply only on television; when pendingIndex equals selectedIndex both move
    // flags are true and the `when` below shows the moving colour.
    val isCurrentlySelected = isTelevision && !isMoving && index == selectedIndex
    val isBeingMoved = isTelevision && index == selectedIndex && isMoving
    val isPending = isTelevision && index == pendingIndex && isMoving

    val bgColor = when {
        isBeingMoved -> Color.Yellow.copy(alpha = 0.8f)
        isPending -> Color.Yellow.copy(alpha = 0.4f)
        isCurrentlySelected -> Color.DarkGray
        else -> Color.Transparent
    }
    val textColor = if (isBeingMoved) Color.Black else Color.White
    // Set when a drag starts and cleared by the next click, so the first tap after a drag only
    // resets the flag instead of opening the delete dialog.
    var isItemFocused by androidx.compose.runtime.remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(bgColor)
            .padding(8.dp)
            .clickable {
                // The tap is ignored on television, but the flag is still reset.
                if (!isTelevision && !isItemFocused) {
                    selectedIndex = index
                    showDeleteDialog = true
                }
                isItemFocused = false
            }
            // On touch devices a long press starts moving the item and releasing it applies the move
            .pointerInput(Unit) {
                // Vertical drag movement shifts pendingIndex by whole row heights. The move target
                // is whatever pendingIndex holds when the drag ends.
                var dragOffsetY = 0f
                detectDragGesturesAfterLongPress(
                    onDragStart = {
                        if (!isTelevision) {
                            dragOffsetY = 0f
                            isItemFocused = true
                            selectedIndex = index
                            // The target starts at the row's own index, so a release without
                            // vertical movement moves the item onto itself.
                            pendingIndex = index
                            isMoving = true
                        }
                    },
                    onDragEnd = {
                        if (!isTelevision && isMoving) {
                            // The selection and moving flag are updated only after the suspend
                            // move returns, so selectedIndex ends on the item's new position.
                            coroutineScope.launch {
                                viewModel.moveFavoriteSuspend(selectedIndex, pendingIndex)
                                selectedIndex = pendingIndex
                                isMoving = false
                                leftListState.animateScrollToItem(selectedIndex)
                            }
                        }
                    },
                    onDrag = { change, dragAmount ->
                        change.consume()
                        if (!isTelevision && isMoving && size.height > 0) {
                            // The size.height > 0 check guards this division; the offset
                            // accumulates over the whole drag rather than per event.
                            dragOffsetY += dragAmount.y
                            // Example with a row height of 50 px at index 3: an offset of 120
                            // gives 2.4, which rounds to 2, so the target is 5; an offset of -80
                            // gives -1.6, which rounds to -2, so the target is 1; either result is
                            // clamped to the list bounds.
                            pendingIndex = (index + (dragOffsetY / size.height).roundToInt())
                                .coerceIn(0, items.lastIndex)
                        }
                    }
                )
            }
    ) {
        // The move hint is appended only on television, on the row being moved.
        Text(
            text = "${index + 1}. ${item.name}" + if (isTelevision && isBeingMoved) "   ⏎ TAŞI" else "",
            color = textColor
        )
    }
}
