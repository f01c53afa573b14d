package com.ixvitro.ui.player

import com.ixvitro.data.model.Category
import com.ixvitro.data.model.StreamItem

private fun PlayerViewModel.groupStreams(streams: List<StreamItem>, categories: List<Category>) {
    val categoryMap = categories.associate { it.id to it.name }
    // Favorites are excluded so a channel never appears in both groups.
    val liveStreams = streams.filter { 
        it.streamType == "live" && !it.isFavorite && categoryMap.containsKey(it.category)
    }

    // mutableMapOf keeps insertion order, so favorites come before category groups.
    val finalGroupedItems = mutableMapOf<String, List<StreamItem>>()
    
    // Favorites of any stream type or category are included here.
    val favorites = streams.filter { it.isFavorite }.sortedBy { it.favoriteOrder }
    if (favorites.isNotEmpty()) {
        finalGroupedItems["Favoriler"] = favorites
    }

    categories.forEach { category ->
        val name = (category.name ?: "").ifEmpty { "Unknown Category" }
        val channelsInCategory = liveStreams.filter { it.category == category.id }.sortedBy { it.num }
        if (channelsInCategory.isNotEmpty()) {
            // Categories sharing a display name overwrite each other; the last one wins.
            finalGroupedItems[name] = channelsInCategory
        }
    }
    _groupedStreamItems.value = finalGroupedItems
}
