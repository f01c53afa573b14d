/*
 * Immutable snapshot of the search screen. By default the query is empty, all result lists are
 * empty, no search has run and there is no error.
 */
package com.ixvitro.ui.screens.search

import androidx.compose.ui.text.input.TextFieldValue
import com.ixvitro.data.model.Movie
import com.ixvitro.data.model.StreamItem

data class SearchUiState(
    val searchQuery: TextFieldValue = TextFieldValue(""),
    val movieResults: List<Movie> = emptyList(),
    val seriesResults: List<SeriesSearchResult> = emptyList(),
    val liveTvResults: List<StreamItem> = emptyList(),
    val hasSearched: Boolean = false,
    val errorMessage: String? = null,
)
