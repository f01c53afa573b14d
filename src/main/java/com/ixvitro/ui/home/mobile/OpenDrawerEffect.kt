/*
 * Suspends until the given Material 3 drawer finishes animating open.
 */
package com.ixvitro.ui.home.mobile

import androidx.compose.material3.DrawerState

suspend fun openDrawerEffect(drawerState: DrawerState) {
    drawerState.open()
}
