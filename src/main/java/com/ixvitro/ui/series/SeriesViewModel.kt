/*
 * Exposes series browsing, favorites, watch history and episode playback state to the UI as
 * StateFlows built on SeriesRepository and StreamItemRepository. The list side combines the
 * selected category with repository lists into seriesToShow. The detail side runs a chain: a
 * selected series id gives the series, then its seasons, then the selected season's episodes, each
 * switched with flatMapLatest. Collectors started in init keep the list selection, detail
 * selection and season selection in step with the data. Write methods launch repository updates in
 * viewModelScope and mostly swallow exceptions.
 */
package com.ixvitro.ui.series

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvitro.data.model.SeasonItem
import com.ixvitro.data.model.SeriesItem
import com.ixvitro.data.model.StreamItem
import com.ixvitro.domain.repository.SeriesRepository
import com.ixvitro.domain.repository.StreamItemRepository
import com.ixvitro.domain.repository.UserRepository
import com.ixvitro.ui.components.MenuCategoryItem
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SeriesViewModel(
    internal val seriesRepository: SeriesRepository,
    private val streamItemRepository: StreamItemRepository,
    internal val userRepository: UserRepository
) : ViewModel() {

    private val TAG = "SeriesViewModel"
    /**
     * Position and duration start at 0 although the type allows null, and they change only after a
     * repository write succeeds in the update methods below.
     */
    private val _currentEpisodePlaybackPosition = MutableStateFlow<Long?>(0)
    val currentEpisodePlaybackPosition: StateFlow<Long?> = _currentEpisodePlaybackPosition.asStateFlow()
    private val _currentEpisodeMediaDuration = MutableStateFlow<Long?>(0)
    val currentEpisodeMediaDuration: StateFlow<Long?> = _currentEpisodeMediaDuration.asStateFlow()

    /**
     * Each repository stream is shared as a StateFlow that starts with an empty value and stops
     * its upstream 5 seconds after the last collector leaves.
     */
    val allSeries: StateFlow<List<SeriesItem>> = seriesRepository.getAllSeriesItems()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val seriesCategories: StateFlow<List<String>> = seriesRepository.getSeriesCategories()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val favoriteSeries: StateFlow<List<SeriesItem>> = seriesRepository.getFavoriteSeries()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val watchedSeries: StateFlow<List<SeriesItem>> = seriesRepository.getWatchedSeries()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * combine emits only after all four sources have emitted once, so the stateIn initial value
     * supplies the three fixed entries until then.
     */
    val uiCategories: StateFlow<List<MenuCategoryItem>> = combine(
        seriesCategories,
        seriesRepository.getSeriesCountByCategoryId(),
        favoriteSeries,
        watchedSeries
    ) { cats, counts, favs, watched ->
        val all = MenuCategoryItem(id = null, displayName = "TÜMÜ")
        val fav = MenuCategoryItem(id = "FAVORITES", displayName = "LİSTEM")
        val watchedCat = MenuCategoryItem(id = "WATCHED", displayName = "GEÇMİŞ")
        // Each category name becomes its own id, and that id is what seriesToShow looks up as a
        // key in groupedSeries.
        val actual = cats.map { name -> MenuCategoryItem(id = name, displayName = name) }
        // The fixed entries always come first, so category 0 is the null id, which seriesToShow
        // treats as every series.
        listOf(all, fav, watchedCat) + actual
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(3_000), listOf(
        //combined modelde hata olmaması için default değer
        MenuCategoryItem(id = null, displayName = "TÜMÜ"),
        MenuCategoryItem(id = "FAVORITES", displayName = "LİSTEM"),
        MenuCategoryItem(id = "WATCHED", displayName = "GEÇMİŞ")
    ))

    val groupedSeries: StateFlow<Map<String, List<SeriesItem>>> = seriesRepository.getGroupedSeriesItems()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(3_000), emptyMap())

    private val _selectedCategory = MutableStateFlow<String?>(null)
    val selectedCategory: StateFlow<String?> = _selectedCategory.asStateFlow()

    /**
     * The six-flow combine passes an untyped array, so the casts below depend on the argument
     * order here; reordering the sources breaks the indices.
     */
    val seriesToShow: StateFlow<List<SeriesItem>> = combine(
        allSeries,
        _selectedCategory,
        seriesCategories,
        groupedSeries,
        favoriteSeries,
        watchedSeries
    ) { values ->
        @Suppress("UNCHECKED_CAST")
        val all = values[0] as List<SeriesItem>
        val category = values[1] as String?
        @Suppress("UNCHECKED_CAST")
        val cats = values[2] as List<String>
        @Suppress("UNCHECKED_CAST")
        val grouped = values[3] as Map<String, List<SeriesItem>>
        @Suppress("UNCHECKED_CAST")
        val favs = values[4] as List<SeriesItem>
        @Suppress("UNCHECKED_CAST")
        val watched = values[5] as List<SeriesItem>
        // A null category interleaves all groups, the two fixed ids return their own lists, and
        // any other id is a groupedSeries key; an unknown key gives an empty list.
        when (category) {
            null -> {
                if (all.isEmpty()) return@combine emptyList()
                // Groups follow the order of seriesCategories, each sorted by watchcount from
                // highest to lowest; categories with no entry in grouped or with an empty list are
                // dropped.
                val groups = cats.mapNotNull { c ->
                    grouped[c]?.sortedByDescending { it.watchcount }?.takeIf { it.isNotEmpty() }
                }
                val intercalated = mutableListOf<SeriesItem>()
                val maxSize = groups.maxOfOrNull { it.size } ?: 0
                // Takes the i-th item of every group in turn. Example: groups A of size 3, B of
                // size 1 and C of size 2 give A0, B0, C0, A1, C1, A2.
                for (i in 0 until maxSize) {
                    for (group in groups) if (i < group.size) intercalated.add(group[i])
                }
                intercalated
            }
            "FAVORITES" -> favs
            "WATCHED" -> watched
            else -> grouped[category] ?: emptyList()
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // Currently selected series when viewed in the list/grid
    internal val _selectedSeriesInList = MutableStateFlow<SeriesItem?>(null)
    /**
     * setSelectedSeriesInList writes it, and init clears it when the selected seriesId leaves
     * seriesToShow.
     */
    val selectedSeriesInList: StateFlow<SeriesItem?> = _selectedSeriesInList.asStateFlow()

    private val _selectedSeriesIdForDetail = MutableStateFlow<String?>(null)
    /**
     * flatMapLatest cancels the previous series lookup when the id changes, so only the latest
     * selection is emitted.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val selectedSeriesForDetail: StateFlow<SeriesItem?> = _selectedSeriesIdForDetail.flatMapLatest { id ->
            if (id != null) {
                seriesRepository.getSeriesItemById(id)
            } else {
                flowOf(null)
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    @OptIn(ExperimentalCoroutinesApi::class)
    val isFavoriteForSelectedSeries: StateFlow<Boolean> = _selectedSeriesIdForDetail.flatMapLatest { id ->
        if (id != null) {
            seriesRepository.isSeriesFavorite(id)
        } else {
            flowOf(false)
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * Seasons are requested with the numeric seriesId as a string, and they are empty while no
     * series is selected.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val seasonsForSelectedSeriesDetail: StateFlow<List<SeasonItem>> = selectedSeriesForDetail.flatMapLatest { series ->
            if (series != null) {
                seriesRepository.getSeasonsForSeries(series.seriesId.toString())
            } else {
                flowOf(emptyList())
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    internal val _selectedSeasonInDetail = MutableStateFlow<SeasonItem?>(null)
    val selectedSeasonInDetail: StateFlow<SeasonItem?> = _selectedSeasonInDetail.asStateFlow()

    /**
     * Depends on the selected season, which init sets to the first season whenever the current one
     * is missing from a new season list.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val episodesForSelectedSeasonDetail: StateFlow<List<StreamItem>> = selectedSeasonInDetail.flatMapLatest { season ->
            if (season != null) {
                seriesRepository.getEpisodesForSeason(season.id)
            } else {
                flowOf(emptyList())
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Set by a one-shot suspend read, so it does not update when the repository data changes
     * later.
     */
    private val _lastWatchedEpisodeInSeries = MutableStateFlow<StreamItem?>(null)
    val lastWatchedEpisodeInSeries: StateFlow<StreamItem?> = _lastWatchedEpisodeInSeries.asStateFlow()

    internal val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Each call builds a new StateFlow in viewModelScope, so callers should keep the returned flow
     * rather than call this again on every read.
     */
    val isEpisodeWatched: (StreamItem) -> StateFlow<Boolean> = { episode ->
        EpisodeWatchedFlow(flowOf(episode)).stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = false
        )
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    val lastPlayedEpisode: StateFlow<StreamItem?> = selectedSeriesForDetail.flatMapLatest { selectedSeries: SeriesItem? ->
            if (selectedSeries != null) {
                streamItemRepository.getLastPlayedEpisode(selectedSeries)
            } else {
                flowOf(null)
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * These collectors stay subscribed for the whole ViewModel lifetime, which keeps the collected
     * StateFlows and their upstreams active regardless of WhileSubscribed.
     */
    init {
        viewModelScope.launch {
            // The list selection is cleared only when it is non-null and its seriesId is absent
            // from the new list.
            seriesToShow.collect { list ->
                val currentSelectedIdInList = _selectedSeriesInList.value?.seriesId
                if (currentSelectedIdInList != null && list.none { it.seriesId == currentSelectedIdInList }) {
                    _selectedSeriesInList.value = null
                }
            }
        }
        viewModelScope.launch {
            // Drop a detail selection whose series is no longer in the list
            allSeries.collect { list ->
                _selectedSeriesIdForDetail.value?.let { selectedId ->
                    val seriesId = selectedId.toIntOrNull()
                    // Only numeric ids can be cleared. Example: "42" with no series 42 in the list
                    // becomes null, while an id that does not parse as an integer is kept.
                    if (seriesId != null && list.none { it.seriesId == seriesId }) {
                        _selectedSeriesIdForDetail.value = null
                    }
                }
            }
        }

        // A season that is still present is kept; otherwise the first season is chosen, or null
        // when the list is empty.
        viewModelScope.launch {
            seasonsForSelectedSeriesDetail.collect { seasons ->
                val currentSeason = _selectedSeasonInDetail.value
                if (currentSeason == null || seasons.none { it.id == currentSeason.id }) {
                    _selectedSeasonInDetail.value = seasons.firstOrNull()
                }
            }
        }

    }

    /**
     * Builds a new StateFlow on each call, sharing the same 5-second WhileSubscribed policy.
     */
    fun isSeriesFavorite(seriesId: String): StateFlow<Boolean> {
        return seriesRepository.isSeriesFavorite(seriesId)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)
    }

    /**
     * Null selects every series, and "FAVORITES" and "WATCHED" select the fixed lists; other
     * values are category names.
     */
    fun selectCategory(categoryId: String?) {
        if (_selectedCategory.value != categoryId) {
            _selectedCategory.value = categoryId
        }
    }

    fun setSelectedSeasonInDetail(season: SeasonItem?) {
        _selectedSeasonInDetail.value = season
    }

    /**
     * Compares by seriesId, so a new object with the same id does not replace the stored one.
     */
    fun setSelectedSeriesInList(series: SeriesItem?) {
        if (_selectedSeriesInList.value?.seriesId != series?.seriesId) {
            _selectedSeriesInList.value = series
        }
    }

    /**
     * Updates the favorite status for the currently selected series.
     */
    fun toggleFavoriteStatusForSelectedSeries() {
        // Reads the current detail series value once, so it does nothing when no detail series is
        // loaded.
        viewModelScope.launch {
            selectedSeriesForDetail.value?.let { currentSeries ->
                val newFavoriteStatus = !currentSeries.isFavorite
                // A newly added favorite goes after the existing ones
                val favoriteOrder = if (newFavoriteStatus) {
                    (seriesRepository.getFavoriteSeries().first()?.size ?: 0) + 1
                } else {
                    // Removing a favorite writes order 0; adding one gets the current favorites
                    // count plus one, for example 3 favorites give order 4.
                    0
                }
                seriesRepository.updateSeriesFavoriteStatus(currentSeries.seriesId, newFavoriteStatus, favoriteOrder)
            }
        }
    }

    /**
     * Selects a series for displaying its details (often used when clicking an item in a list).
     * Also tries to load the last watched episode for this series.
     */
    fun setSelectedSeriesForDetail(seriesId: String?) {
        // The id is set before the coroutine starts, so the detail flows switch right away while
        // the last watched episode loads afterwards.
        _selectedSeriesIdForDetail.value = seriesId
        if (seriesId != null) {
            viewModelScope.launch {
                // Runs before the last watched lookup, and the two suspend calls run in that order
                // in the same coroutine.
                fetchDetailsIfStale(seriesId)
                _lastWatchedEpisodeInSeries.value = seriesRepository.getLastWatchedEpisodeForSeries(seriesId)
            }
        } else {
            _lastWatchedEpisodeInSeries.value = null
        }
    }

    fun getEpisodesForSeasonFlow(seasonId: String): Flow<List<StreamItem>> {
        return seriesRepository.getEpisodesForSeason(seasonId)
    }
    /**
     * Updates the playback position for a given episode.
     * This is called by the player in the detail view.
     *
     * @param episodeId The ID of the episode being played.
     * @param positionSeconds The new playback position in seconds.
     * @param mediaDurationSeconds The media duration in seconds.
     */
    fun updateEpisodePlaybackPosition(episodeId:String, positionSeconds: Long, mediaDurationSeconds: Long) {
        // Writes the position with the current wall-clock time in milliseconds as the third
        // argument, then the duration.
        viewModelScope.launch {
            try{
                seriesRepository.updateEpisodePlaybackPosition(episodeId, positionSeconds, System.currentTimeMillis())
                seriesRepository.updateEpisodeMediaDuration(episodeId, mediaDurationSeconds,)
            } catch (e: Exception){
                // If either write throws, the exposed position and duration keep their old values.
                return@launch
            }
            try{
                _currentEpisodePlaybackPosition.value = positionSeconds
                _currentEpisodeMediaDuration.value = mediaDurationSeconds
            } catch (e: Exception){
            }

        }
    }

    /**
     * Makes the same repository writes as updateEpisodePlaybackPosition but leaves the exposed
     * position and duration flows unchanged, and ignores failures.
     */
    fun updateEpisodePlaybackProgress(episodeId: String, positionInSeconds: Long, mediaDurationSeconds: Long) {
        viewModelScope.launch {
            try {
                seriesRepository.updateEpisodePlaybackPosition(episodeId, positionInSeconds, System.currentTimeMillis())
                seriesRepository.updateEpisodeMediaDuration(episodeId, mediaDurationSeconds)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The exposed duration changes only if the repository write succeeds.
     */
    fun updateEpisodeMediaDuration(episodeId:String, duration: Long) {
        viewModelScope.launch {
            try{
                seriesRepository.updateEpisodeMediaDuration(episodeId, duration)
            } catch (e: Exception){
                return@launch
            }
            try{
                _currentEpisodeMediaDuration.value = duration
            } catch (e: Exception){
            }

        }
    }

    /**
     * Resets position, the time argument and duration to 0 for one episode; the exposed
     * current-episode flows are left unchanged.
     */
    fun clearEpisodePlaybackHistoryInDetail(episodeId: String) {
        viewModelScope.launch {
            try {
                seriesRepository.updateEpisodePlaybackPosition(episodeId, 0L, 0L)
                seriesRepository.updateEpisodeMediaDuration(episodeId,0L)
            } catch (e: Exception) {
            }
        }
    }

    fun clearAllSeriesFavorites() {
        viewModelScope.launch {
            try {
                seriesRepository.removeAllFavoriteSeriesFavorites()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Resets episodes one at a time in season order; an exception stops the loop, and episodes
     * already reset stay reset.
     */
    fun clearAllEpisodePlaybackHistoryForSeries(seriesId: Int) {
        viewModelScope.launch {
            try {
                // first() takes a single snapshot of the seasons, so seasons added while the loop
                // runs are not visited.
                val seasons: List<SeasonItem> = seriesRepository.getSeasonsForSeries(seriesId.toString()).first() ?: emptyList()
                seasons.forEach { season ->
                    val episodes: List<StreamItem> = seriesRepository.getEpisodesForSeason(season.id).first() ?: emptyList()
                    episodes.forEach { episode ->
                        seriesRepository.updateEpisodePlaybackPosition(episode.id, 0L, 0L)
                        seriesRepository.updateEpisodeMediaDuration(episode.id, 0L)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }


    /**
     * Passes the given value straight to the same repository method that
     * setSelectedSeriesForDetail calls with a series id.
     */
    fun loadLastWatchedEpisodeForSeries(seriesName: String) {
        viewModelScope.launch {
            _lastWatchedEpisodeInSeries.value = seriesRepository.getLastWatchedEpisodeForSeries(seriesName)
        }
    }
    /**
     * The returned flow emits exactly one value each time it is collected: the next episode, the
     * first episode of the next season, or null.
     */
    fun getNextEpisode(lastWatchedEpisode: StreamItem): Flow<StreamItem?> {
        return flow {
            val episodes = seriesRepository.getEpisodesForSeason(lastWatchedEpisode.seasonId.toString()).first() ?: emptyList()
            val currentEpisodeIndex = episodes.indexOfFirst { it.id == lastWatchedEpisode.id }
            // Example: an episode at index 2 of 5 emits the episode at index 3; the last episode,
            // or one not found in its season, falls through to the season search.
            if (currentEpisodeIndex != -1 && currentEpisodeIndex < episodes.size - 1) {
                emit(episodes[currentEpisodeIndex + 1])
            } else {
                // Find the next season
                val seasons = seriesRepository.getSeasonsForSeries(lastWatchedEpisode.parentSeriesId.toString()).first() ?: emptyList()
                // Seasons are matched by the episode's seasonId in the order the repository
                // returns them.
                val currentSeasonIndex = seasons.indexOfFirst { it.id == lastWatchedEpisode.seasonId }
                // When the current season is the last one or is not found, the flow emits null.
                if (currentSeasonIndex != -1 && currentSeasonIndex < seasons.size - 1) {
                    val nextSeason = seasons[currentSeasonIndex + 1]
                    val nextSeasonEpisodes = seriesRepository.getEpisodesForSeason(nextSeason.id).first()
                    // An empty next season also gives null through firstOrNull.
                    emit(nextSeasonEpisodes?.firstOrNull())
                } else {
                    emit(null)
                }
            }
        }
    }
}
