package com.ixvitro.ui.home.mobile

import N.u0_2

/**
 * Suspends, so callers must run it inside a coroutine scope.
 */
suspend fun openDrawerEffect(drawerState: u0_2) {
    drawerState.d()
}
