/*
 * Records which bill row holds focus in the shared state as "bill_item_" followed by the row
 * index.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * Bill item focus changed handler
 */
internal class BillItemFocusChanged internal constructor(
    private val index: Int,
    private val currentFocusedElement: MutableState<String>
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) {
            // For index 2 this writes "bill_item_2", and blur events change nothing.
            currentFocusedElement.value = "bill_item_" + index
        }
    }
}
