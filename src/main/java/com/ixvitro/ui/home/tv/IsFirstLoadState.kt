/*
 * Each invocation creates a new Boolean state whose value starts as true.
 */
package com.ixvitro.ui.home.tv

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object IsFirstLoadState : () -> MutableState<Boolean> {

    override operator fun invoke() = mutableStateOf(true)
}
