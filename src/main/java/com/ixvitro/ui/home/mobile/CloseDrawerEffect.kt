/*
 * Suspends until the given Material 3 drawer finishes animating closed.
 */
package com.ixvitro.ui.home.mobile

import androidx.compose.material3.DrawerState

suspend fun closeDrawerEffect(drawerState: DrawerState) {
    drawerState.close()
}
