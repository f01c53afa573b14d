package com.ixvitro.ui.player.contents

import androidx.compose.runtime.MutableState
import com.ixvitro.data.model.StreamItem
import kotlinx.coroutines.delay

/**
 * Toggles favorite state and keeps the action marked as in progress for a short while.
 */
suspend fun toggleFavorite(
    onFavoriteToggle: suspend (StreamItem) -> Unit,
    selectedStream: StreamItem,
    isFavoriteActionInProgress: MutableState<Boolean>
) {
    // İşlemi devam ediyor olarak işaretle
    isFavoriteActionInProgress.value = true

    // Favori işlemini gerçekleştir
    onFavoriteToggle(selectedStream)

    // Kısa bir süre bekle
    delay(500L)

    // İşlem işaretini kaldır
    isFavoriteActionInProgress.value = false
}
