/*
 * Builds the list of category names and the channels of the selected category from two repository
 * flows. Both flows are shared through stateIn, and loadCategories combines them, so each new
 * emission rebuilds the names and then re-runs selectCategory. selectCategory maps the chosen name
 * back to a category id and filters the latest stream snapshot, so channels depend on the names
 * and the stream snapshot staying in step.
 */
package com.ixvitro.ui.Multiplayer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvitro.data.model.StreamItem
import com.ixvitro.domain.repository.IptvRepository
import com.ixvitro.domain.repository.StreamItemRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MultiplayerMenuViewModel(
    private val streamItemRepository: StreamItemRepository,
    private val iptvRepository: IptvRepository
) : ViewModel() {

    private val TAG = "MultiplayerMenuViewModel"

    private val _categories = MutableStateFlow(emptyList<String>())
    val categories: StateFlow<List<String>> = _categories.asStateFlow()

    private val _channelsForSelectedCategory = MutableStateFlow(emptyList<StreamItem>())
    val channelsForSelectedCategory: StateFlow<List<StreamItem>> = _channelsForSelectedCategory.asStateFlow()

    /**
     * -1 means nothing is selected yet, and loadCategories treats it as a cue to select the first
     * category.
     */
    private val _selectedCategoryIndex = MutableStateFlow(-1)
    val selectedCategoryIndex: StateFlow<Int> = _selectedCategoryIndex.asStateFlow()

    /**
     * WhileSubscribed(5000) keeps the upstream running while someone collects and stops it five
     * seconds after the last collector leaves; the combine in loadCategories stays a collector for
     * the life of viewModelScope.
     */
    private val _allAvailableStreams = streamItemRepository.getAllStreamItems().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = emptyList()
    )

    private val _allLiveCategories = iptvRepository.getLiveCategoriesFromDb().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = emptyList()
    )

    init {
        loadCategories()
    }

    fun selectCategory(index: Int) {
        // An out-of-range index clears the channels but leaves the previous selected index
        // unchanged.
        if (index >= 0 && index < _categories.value.size) {
            _selectedCategoryIndex.value = index
            val categoryName = _categories.value[index]

            viewModelScope.launch {
                // Blank names get the same fallback label as in loadCategories, so the lookup key
                // matches the displayed name; when two categories share a name, associateBy keeps
                // the last one.
                val categoryMapForNamesToIds = _allLiveCategories.value.associateBy { (it.name ?: "").ifEmpty { "Diğer Canlı Kanallar" } }
                val selectedCategoryId = categoryMapForNamesToIds[categoryName]?.id

                // Streams with no num sort last, and ties are broken by name, so nums 3, null, 1
                // come out as 1, 3, null.
                val filteredStreams = _allAvailableStreams.value.filter { stream ->
                    // "Favoriler" is the pseudo-category holding all favorite streams
                    if (categoryName == "Favoriler") {
                        stream.isFavorite
                    } else {
                        stream.streamType == "live" && stream.category == selectedCategoryId
                    }
                }.sortedWith(compareBy({ it.num ?: Int.MAX_VALUE }, { it.name }))

                _channelsForSelectedCategory.value = filteredStreams
            }
        } else {
            _channelsForSelectedCategory.value = emptyList()
        }
    }

    private fun loadCategories() {
        viewModelScope.launch {
            combine(
                _allAvailableStreams,
                _allLiveCategories
            ) { streams, categories ->

                val categoryMap = LinkedHashMap<String, List<StreamItem>>()
                // Favorites are ordered by favoriteOrder, not by channel number.
                val favoriteStreamsList = streams
                    .filter { it.isFavorite }
                    .sortedBy { it.favoriteOrder }

                if (favoriteStreamsList.isNotEmpty()) {
                    categoryMap["Favoriler"] = favoriteStreamsList
                }

                val categoryMapForNamesToIds = categories.associateBy { it.id }
                // Live streams whose category id is not among the known categories are dropped.
                val liveStreams = streams.filter { stream ->
                    stream.streamType == "live" && categoryMapForNamesToIds.containsKey(stream.category)
                }

                categories.forEach { category ->
                    val categoryName = (category.name ?: "").ifEmpty { "Diğer Canlı Kanallar" }
                    val channelsInCategory = liveStreams
                        .filter { it.category == category.id }
                        .sortedBy { it.num }

                    // A real category named like the favorites label is skipped so it cannot
                    // replace the favorites entry; the LinkedHashMap keeps favorites first and
                    // then the repository's category order.
                    if (channelsInCategory.isNotEmpty() && categoryName != "Favoriler") {
                        categoryMap[categoryName] = channelsInCategory
                    }
                }
                _categories.value = categoryMap.keys.toList()

                val currentIndex = _selectedCategoryIndex.value
                // With three names, an index of -1 or 5 selects 0, while an index of 1 reselects 1
                // to refresh its channels; an empty list with -1 selects nothing.
                if ((currentIndex == -1 || currentIndex >= _categories.value.size) && _categories.value.isNotEmpty()) {
                    selectCategory(0)
                } else if (currentIndex != -1) {
                    selectCategory(currentIndex)
                }

            }.collect {}
        }
    }
}
