package com.ixvitro.ui.player

import kotlinx.coroutines.delay

/**
 * Cancelling the coroutine during the delay skips the re-prepare.
 */
internal suspend fun PlayerViewModel.retryPlayer() {
    delay(RETRY_DELAY_MS) // Wait before retrying
    rePreparePlayer() // Re-attempt preparation
}
