package com.ixvitro.ui.player

import kotlinx.coroutines.delay

// Helper to delay and re-prepare player
private suspend fun PlayerViewModel.retryPlayer() {
    // The wait before re-preparing spaces out successive retry attempts.
    delay(RETRY_DELAY_MS)
    rePreparePlayer()
}
