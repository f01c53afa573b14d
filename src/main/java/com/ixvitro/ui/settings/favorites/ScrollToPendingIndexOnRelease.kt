/*
 * Suspends while the list animates until the pendingIndex row becomes the first visible item.
 */
package com.ixvitro.ui.settings.favorites

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToPendingIndexOnRelease(leftListState: LazyListState, pendingIndex: Int) {
    leftListState.animateScrollToItem(pendingIndex)
}
