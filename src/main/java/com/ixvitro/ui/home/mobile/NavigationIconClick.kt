package com.ixvitro.ui.home.mobile

import N.u0_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun navigationIconClick(
    coroutineScope: CoroutineScope,
    drawerState: u0_2
) {
    // Launched without awaiting, so this click handler returns immediately.
    coroutineScope.launch {
        openDrawerEffect(drawerState = drawerState)
    }
}
