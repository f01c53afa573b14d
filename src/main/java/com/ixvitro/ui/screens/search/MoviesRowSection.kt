/*
 * Lays out movie search results as a full-width, horizontally scrolling row. It hands the
 * per-movie items to MoviesRowContent and passes the state, click handler, sizes and TV flag
 * through unchanged.
 */
package com.ixvitro.ui.screens.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.ixvitro.data.model.Movie
import com.ixvitro.ui.theme.DimensInstance

@Composable
internal fun MoviesRowSection(
    uiState: State<SearchUiState>,
    onMovieClick: (Movie) -> Unit,
    dimens: DimensInstance,
    isTelevision: Boolean
) {
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = dimens.spacingSmall),
        horizontalArrangement = Arrangement.spacedBy(dimens.spacingMedium)
    ) {
        MoviesRowContent(
            uiState = uiState,
            onMovieClick = onMovieClick,
            dimens = dimens,
            isTelevision = isTelevision
        )
    }
}
