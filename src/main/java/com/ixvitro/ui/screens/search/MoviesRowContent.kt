/*
 * Adds one movie card for each entry in the current search state's movie results to a lazy list;
 * an empty list adds nothing.
 */
package com.ixvitro.ui.screens.search

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import com.ixvitro.data.model.Movie
import com.ixvitro.ui.theme.DimensInstance

internal fun LazyListScope.MoviesRowContent(
    uiState: State<SearchUiState>,
    onMovieClick: (Movie) -> Unit,
    dimens: DimensInstance,
    isTelevision: Boolean
) {
    // No key is given, so Compose tracks these items by their position.
    items(uiState.value.movieResults) { movie ->
        MovieCardItem(
            movie = movie,
            onMovieClick = onMovieClick,
            dimens = dimens,
            isTelevision = isTelevision
        )
    }
}
