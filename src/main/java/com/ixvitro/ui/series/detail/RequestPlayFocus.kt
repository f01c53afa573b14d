package com.ixvitro.ui.series.detail

import f0.n_2

class RequestPlayFocus(
    private val playButtonRequester: n_2,
) {
    /**
     * Changes no focus indices or group state; it only calls the requester.
     */
    suspend operator fun invoke() {
        playButtonRequester.a()
    }
}
