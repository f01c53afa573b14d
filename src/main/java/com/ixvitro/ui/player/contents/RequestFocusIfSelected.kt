package com.ixvitro.ui.player.contents

import androidx.compose.ui.focus.FocusRequester

/**
 * Requests focus for the channel item if it's selected.
 * Checks if the category column is not focused and the item is selected.
 */
fun requestFocusIfSelected(
    isCategoryColumnFocused: Boolean,
    isSelected: Boolean,
    channelItemFocusRequester: FocusRequester
) {
    // Skipped while the category column is focused, so the selected channel never takes focus from
    // it.
    if (!isCategoryColumnFocused && isSelected) {
        channelItemFocusRequester.requestFocus()
    }
}
