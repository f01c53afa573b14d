/*
 * Suspends while posting a home snackbar built from fixed l2_2 arguments, after first calling a()
 * on any value already held in b.
 */
package com.ixvitro.ui.home.tv

import N.l2_2
import N.n2_2

private suspend fun showHomeSnackbar(snackbarHostState: n2_2) {
    snackbarHostState.b.value?.a()  // Mevcut snackbar varsa iptal et
    snackbarHostState.a(
        l2_2(
            1,
            null,
            true
        )
    )
}
