package com.ixvitro.ui.player

import com.ixvitro.data.model.StreamItem

internal suspend fun PlayerViewModel.persistFavoriteStatus(streamItem: StreamItem) {
    // This stores the inverse of the item's flag; the passed item itself is left unchanged.
    val newFavoriteStatus = !streamItem.isFavorite
    streamItemRepository.updateFavoriteStatus(streamItem.id, newFavoriteStatus)
}
