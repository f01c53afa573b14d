package com.ixvitro.ui.player

import kotlinx.coroutines.delay

private suspend fun PlayerViewModel.handleStatusMessage(status: String) {
    // Only non-blank statuses are cleared after five seconds. The reconnect message stays shown.
    if (!status.isBlank() && !status.startsWith("Yeniden bağlanılıyor")) {
        delay(5000)
        _playerStatusMessage.value = ""
    }
}
