/*
 * Exposes the user's favorite stream items and a category-grouped view of live channels, and lets
 * the UI reorder favorites. On construction, all stream items are combined with the stored live
 * categories, and each emission of either source rebuilds the grouped map and publishes it through
 * a StateFlow. The favorites flow comes straight from the repository. Add and remove only flip the
 * stored favorite flag. The swap and move operations read the current favorites snapshot once with
 * first() and then write new order values item by item.
 */
package com.ixvitro.ui.settings.favorites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvitro.data.model.StreamItem
import com.ixvitro.domain.repository.IptvRepository
import com.ixvitro.domain.repository.StreamItemRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class FavoriteScreenViewModel(
    private val streamItemRepository: StreamItemRepository,
    private val iptvRepository: IptvRepository
) : ViewModel() {

    private val _groupedStreamItems = MutableStateFlow<Map<String, List<StreamItem>>>(emptyMap())
    val groupedStreamItems: StateFlow<Map<String, List<StreamItem>>> = _groupedStreamItems
    /**
     * The index arguments of swapFavoriteOrder and moveFavoriteSuspend refer to positions in the
     * list this flow emits.
     */
    val favoriteChannels: Flow<List<StreamItem>> = streamItemRepository.getFavoriteStreamItems()

    init {
        viewModelScope.launch {
            // ViewModel başlatıldığında gruplandırılmış kanallar da yüklenmeli
            streamItemRepository.getAllStreamItems()
                .combine(iptvRepository.getLiveCategoriesFromDb()) { allChannels, liveCategories ->
                    val categoryMap = liveCategories.associateBy { it.id }
                    // Keeps only items whose streamType is "live" and whose category id matches a
                    // loaded live category.
                    val liveChannels = allChannels.filter {
                        it.streamType == "live" && categoryMap.containsKey(it.category)
                    }
                    // KATEGORİLERİ KENDİ SIRASINA GÖRE SIRALA
                    val groupedChannels = LinkedHashMap<String, List<StreamItem>>()
                    liveCategories.forEach { category ->
                        val categoryName = category.name.orEmpty().ifEmpty { "Diğer Canlı Kanallar" }
                        val channelsInCategory = liveChannels.filter { it.category == category.id }.sortedBy { it.num } // Kanalları da kendi numaralarına göre sırala
                        // Categories with no matching channels are left out of the map entirely.
                        if (channelsInCategory.isNotEmpty()) {
                            groupedChannels[categoryName] = channelsInCategory
                        }
                    }
                    groupedChannels
                }.collect { groupedChannels ->
                    _groupedStreamItems.value = groupedChannels
                    for ((category, itemsInCategory) in groupedChannels) {
                    }
                }
        }
    }


    // Update or add favorite channel
    fun addToFavorites(streamItem: StreamItem) {
        viewModelScope.launch {
            streamItemRepository.updateFavoriteStatus(streamItem.id, true)
        }
    }

    // Remove channel from favorites
    fun removeFromFavorites(streamItemId: String) {
        viewModelScope.launch {
            streamItemRepository.updateFavoriteStatus(streamItemId, false)
        }
    }

    // Favori kanalları swap mantığıyla yer değiştirmek için
    fun swapFavoriteOrder(fromIndex: Int, toIndex: Int) {
        viewModelScope.launch {
            // Veritabanından (Flow'dan) o anki liste alınmalı
            val currentList = favoriteChannels.first()
            // An out-of-range index on either side makes the call do nothing.
            if (fromIndex !in currentList.indices || toIndex !in currentList.indices) return@launch

            val item1 = currentList[fromIndex]
            val item2 = currentList[toIndex]

            // Sıra değerlerini takas et
            val order1 = item1.favoriteOrder
            val order2 = item2.favoriteOrder
            
            // Yeni sıra değerlerini ata ve veritabanında güncelle
            streamItemRepository.updateFavoriteOrder(item1.id, order2)
            // Swaps the two stored favoriteOrder values. For example, orders 3 and 7 become 7 and
            // 3, with one repository write per item.
            streamItemRepository.updateFavoriteOrder(item2.id, order1)
        }
    }

    // Favori sıralamasını değiştir
    suspend fun moveFavoriteSuspend(from: Int, to: Int) {
        // Example: [A,B,C,D] with from=0 and to=2 becomes [B,C,A,D], and then every favorite is
        // written with its new index 0..3.
        val list = favoriteChannels.first().toMutableList()
        if (from !in list.indices || to !in list.indices) return

        val item = list.removeAt(from)
        list.add(to, item)

        list.forEachIndexed { idx, it ->
            streamItemRepository.updateFavoriteOrder(it.id, idx)
        }
    }
}
