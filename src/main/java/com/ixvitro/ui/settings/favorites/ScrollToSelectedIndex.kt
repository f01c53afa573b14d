/*
 * Suspends while the list animates until the row at selectedIndex is the first visible item.
 */
package com.ixvitro.ui.settings.favorites

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToSelectedIndex(leftListState: LazyListState, selectedIndex: Int) {
    leftListState.animateScrollToItem(selectedIndex)
}
