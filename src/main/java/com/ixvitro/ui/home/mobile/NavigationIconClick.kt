/*
 * Opens the drawer from a non-suspending click handler by launching the suspending open in the
 * given scope.
 */
package com.ixvitro.ui.home.mobile

import androidx.compose.material3.DrawerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun navigationIconClick(
    coroutineScope: CoroutineScope,
    drawerState: DrawerState
) {
    coroutineScope.launch {
        openDrawerEffect(drawerState = drawerState)
    }
}
