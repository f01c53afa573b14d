/*
 * Each call creates a new integer state starting at -1, an index that matches no row.
 */
package com.ixvitro.ui.home.tv

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

private object CurrentFocusedContentRowIndexState : () -> MutableIntState {

    override operator fun invoke() = mutableIntStateOf(-1)
}
