/*
 * Focus listener for a channel row that makes a focused row the selected channel while focus is
 * outside the category column.
 */
package com.ixvitro.ui.livetv.tv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class LiveTvFocusChangeHandler(
    private val index: Int,
    private val isCategoryColumnFocused: MutableState<Boolean>,
    private val localSelectedChannelIndex: MutableState<Int>,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // Focus arriving while the category column flag is still set is ignored, and an unchanged
        // index is not written back.
        if (
            focusState.isFocused &&
            !isCategoryColumnFocused.value &&
            index != localSelectedChannelIndex.value
        ) {
            localSelectedChannelIndex.value = index
        }
    }
}
