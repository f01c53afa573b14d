/*
 * Turns the repository's live channel and live category flows into two UI states. One is a map
 * from group name to channels, with favourites first and a fallback group last; the other is a
 * flat list filtered by the group chosen through selectGroupTitle. Both repository flows are
 * cached as StateFlows and fed through combine, so any change to channels, categories or the
 * selected group recomputes the results. Group names come from one helper, which keeps the map
 * keys and the filter's matching in agreement.
 */
package com.ixvitro.ui.livetv

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvitro.data.model.Category
import com.ixvitro.data.model.StreamItem
import com.ixvitro.domain.repository.IptvRepository
import com.ixvitro.domain.repository.StreamItemRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class LiveTvViewModel(
    private val streamItemRepository: StreamItemRepository,
    private val iptvRepository: IptvRepository
) : ViewModel() {

    private val TAG = "LiveTvViewModel"

    private val _allLiveTvChannelsFromRepo: StateFlow<List<StreamItem>>
    private val _allLiveCategories: StateFlow<List<Category>>


    /**
     * Kotlin runs this block and the property initializers in source order, so these two flows
     * must be assigned here, before the combine-based properties below read them.
     */
    init {
        _allLiveTvChannelsFromRepo = streamItemRepository.getLiveTvChannels()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = emptyList()
            )

        _allLiveCategories = iptvRepository.getLiveCategoriesFromDb()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = emptyList()
            )
    }

    // Seçili grup adını tutar (null ise "Tüm Kanallar" anlamına gelir).
    // MutableStateFlow'u private tutuyoruz, dışarıya salt okunur StateFlow olarak sunuyoruz.
    private val _selectedGroupTitle = MutableStateFlow<String?>(null)
    val selectedGroupTitle: StateFlow<String?> = _selectedGroupTitle.asStateFlow()

    // Kullanıcı arayüzünde grupları göstermek için adları ve içerikleriyle tutar.
    // Veri kaynağı: tüm canlı kanallar (_allLiveTvChannelsFromRepo).
    val groupedAndSortedChannels: StateFlow<Map<String, List<StreamItem>>> =
        combine(
            _allLiveTvChannelsFromRepo,
            _allLiveCategories
        ) { allChannels, allCategories ->
            groupChannels(allChannels, allCategories)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyMap()
        )

    // Kullanıcı arayüzünde kanalları görüntülemek; görüntüleme kriteri, seçilen grup ile tüm kanallar ve kategoriler.
    val liveTvChannels: StateFlow<List<StreamItem>> = combine(
        _allLiveTvChannelsFromRepo,
        _allLiveCategories,
        _selectedGroupTitle
    ) { allChannels, allCategories, selectedGroup ->
        filterChannels(allChannels, allCategories, selectedGroup)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = emptyList()
    )


    // Grup seçildiğinde, filtrelenen kanal listesini güncellemek için kullanılır.
    fun selectGroupTitle(groupTitle: String?) {
        // Setting an equal value again emits nothing, since StateFlow skips equal values; null or
        // an empty string selects all live channels.
        _selectedGroupTitle.value = groupTitle
    }

    init {
        // liveTvChannels flow'unun aktif kalmasını ve başlangıç değerinin alınmasını sağlamak için.
        viewModelScope.launch {
            // This collector lives in viewModelScope, so liveTvChannels and both repository flows
            // behind it stay subscribed until the ViewModel is cleared, and their 5000 ms stop
            // timeout does not fire until then.
            liveTvChannels.collectLatest { channels ->
            }
        }
    }

    /**
     * Uses the name of the category whose id equals the channel's category; if none matches, it
     * uses the channel's groupTitle, and "Diğer Canlı TV" when that is null or empty.
     */
    private fun channelGroupName(channel: StreamItem, allCategories: Map<String, Category>): String {
        return allCategories[channel.category]?.name ?: channel.groupTitle.orEmpty()
            .ifEmpty { "Diğer Canlı TV" }
    }

    private fun groupChannels(
        allChannels: List<StreamItem>,
        allCategories: List<Category>
    ): Map<String, List<StreamItem>> {
        val categoriesMap = allCategories.associateBy { it.id }
        val grouped = linkedMapOf<String, List<StreamItem>>()

        // Favourites of any stream type form the first group, ordered by favoriteOrder; the group
        // is left out when there are none.
        allChannels.filter { it.isFavorite }
            .sortedBy { it.favoriteOrder }
            .takeIf { it.isNotEmpty() }
            ?.let { grouped["Favoriler"] = it }

        // Only non-favourite live channels go into named groups, so a favourite appears once,
        // under "Favoriler".
        allChannels.filter { it.streamType == "live" && it.isFavorite.not() }
            .groupBy { channelGroupName(it, categoriesMap) }
            .forEach { (categoryName, channels) ->
                grouped[categoryName] = channels.sortedBy { it.num }
            }

        // "Favoriler" ranks -2, known category names rank by their position in allCategories,
        // unknown names rank Int.MAX_VALUE - 1, and "Diğer Canlı TV" ranks last. For example,
        // categories [News, Sports] with groups Sports, Music and News give News, Sports, Music;
        // the stable sort keeps unknown names in first-seen order, and associate keeps that order
        // in the map.
        val categoryOrder = allCategories.withIndex().associate { indexedValue -> indexedValue.value.name to indexedValue.index }
        return grouped.entries
            .sortedBy { entry ->
                when (entry.key) {
                    "Favoriler" -> -2
                    "Diğer Canlı TV" -> Int.MAX_VALUE
                    else -> categoryOrder[entry.key] ?: (Int.MAX_VALUE - 1)
                }
            }
            .associate { it.toPair() }
    }

    private fun filterChannels(
        allChannels: List<StreamItem>,
        allCategories: List<Category>,
        selectedGroup: String?
    ): List<StreamItem> {
        val categoriesMap = allCategories.associateBy { it.id }

        return when {
            // Favourites here include any stream type, while a named group also keeps favourite
            // live channels, unlike the grouped map.
            selectedGroup == "Favoriler" -> allChannels
                .filter { it.isFavorite }
                .sortedBy { it.favoriteOrder }
            !selectedGroup.isNullOrEmpty() -> allChannels
                .filter { it.streamType == "live" && channelGroupName(it, categoriesMap) == selectedGroup }
                .sortedBy { it.num }
            else -> allChannels
                .filter { it.streamType == "live" }
                .sortedBy { it.num }
        }
    }
}
