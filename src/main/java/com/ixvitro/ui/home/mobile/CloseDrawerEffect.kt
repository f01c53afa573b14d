package com.ixvitro.ui.home.mobile

import N.u0_2

/**
 * Suspends as well; menuItemClick launches it in its own coroutine.
 */
suspend fun closeDrawerEffect(drawerState: u0_2) {
    drawerState.b()
}
