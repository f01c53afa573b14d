/*
 * Layout callback that scrolls the ScrollState to the field's vertical offset within its parent,
 * but only while its focus flag is set.
 */
package com.ixvitro.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AuthFormSkeyPositioned(
    private val coroutineScope: CoroutineScope,
    private val isSkeyFocused: MutableState<Boolean>,
    private val scrollState: ScrollState,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Unfocused placements are ignored, so relayouts elsewhere never move the scroll.
        if (isSkeyFocused.value) {
            coroutineScope.launch {
                // scrollTo suspends, hence the coroutine; y is truncated, e.g. 412.7 becomes 412.
                scrollState.scrollTo(coordinates.positionInParent().y.toInt())
            }
        }
    }
}
