/*
 * Turns typed text into movie, series and live TV results, all held in one observable UI state.
 * The query is read back out of that state, deduplicated and sent to three repository searches,
 * where flatMapLatest drops an older search when the text changes. The three result streams are
 * combined in init and written back into the state. Queries under three characters never reach a
 * repository.
 */
package com.ixvitro.ui.screens.search

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvitro.data.model.SeriesItem
import com.ixvitro.domain.repository.MovieRepository
import com.ixvitro.domain.repository.SeriesRepository
import com.ixvitro.domain.repository.StreamItemRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@OptIn(kotlinx.coroutines.FlowPreview::class)
class SearchViewModel(
    private val movieRepository: MovieRepository,
    private val seriesRepository: SeriesRepository,
    private val streamItemRepository: StreamItemRepository
) : ViewModel() {

    private val TAG = "SearchViewModel"

    private val _uiState = MutableStateFlow(SearchUiState())
    val uiState: StateFlow<SearchUiState> = _uiState.asStateFlow()
    /**
     * distinctUntilChanged stops the result writes, which copy and re-emit the state, from
     * restarting searches for the same text.
     */
    private val searchQueryFlow = uiState.map { it.searchQuery.text }.distinctUntilChanged()

    // Process all search queries through the same flow
    private val moviesFlow = searchQueryFlow.flatMapLatest { query ->
        if (query.length < 3) {
            // An empty list is still emitted so that combine, which waits for every flow to emit,
            // can clear the results.
            flowOf(emptyList())
        } else {
            movieRepository.searchMovies(query) }
    }
    private val seriesFlow = searchQueryFlow.flatMapLatest { query ->
        if (query.length < 3) {
            flowOf(emptyList())
        } else {
            seriesRepository.searchSeries(query)
        }
    }
    private val liveTvFlow = searchQueryFlow.flatMapLatest { query ->
        if (query.length < 3) {
            flowOf(emptyList())
        } else {
            streamItemRepository.searchLiveTvChannels(query) }
    }

    init {
        viewModelScope.launch {
            combine(moviesFlow, seriesFlow, liveTvFlow) { movies, series, liveTv ->
                // Only update results if we have a valid search query
                if (_uiState.value.searchQuery.text.length < 3) {
                    _uiState.value = _uiState.value.copy(
                        movieResults = emptyList(),
                        seriesResults = emptyList(),
                        liveTvResults = emptyList(),
                        hasSearched = false
                    )
                } else {
                    _uiState.value = _uiState.value.copy(
                        hasSearched = true,
                        errorMessage = null,
                        movieResults = movies,
                        seriesResults = mapSeriesItemsToSearchResults(series),
                        liveTvResults = liveTv
                    )
                }

            }.collect {}
        }
    }

    /**
     * Changes that only move the selection or composition start no search, because only the text
     * is compared downstream.
     */
    fun onSearchQueryChanged(newValue: TextFieldValue) {
        _uiState.value = _uiState.value.copy(searchQuery = newValue)
    }

    /**
     * A null name becomes an empty string, and seriesId is turned into its string form.
     */
    private fun mapSeriesItemsToSearchResults(list: List<SeriesItem>): List<SeriesSearchResult>{
        return list.map {
            item: SeriesItem ->
            SeriesSearchResult(
                item.name ?: "",
                item.cover,
                item.seriesId.toString()
            )
        }
    }

}
