/*
 * Shows the series search results as a full-width horizontal row of cards inside an outer lazy
 * list item, with padding and gaps taken from the dimensions object.
 */
package com.ixvitro.ui.screens.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.ixvitro.ui.theme.DimensInstance

@Composable
internal fun LazyItemScope.SeriesSectionItem(
    dimens: DimensInstance,
    uiState: State<SearchUiState>,
    onSeriesClick: (SeriesSearchResult) -> Unit,
    isTelevision: Boolean,
) {
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = dimens.spacingSmall),
        horizontalArrangement = Arrangement.spacedBy(dimens.spacingMedium),
    ) {
        // The state is read once inside the row's content, so the item count and every index
        // lookup below use the same snapshot.
        val state = uiState.value
        // Items are identified by position, and all of them share a null content type, so every
        // card counts as one type for reuse.
        items(
            count = state.seriesResults.size,
            key = null,
            contentType = { null },
        ) { index ->
            val seriesResult = state.seriesResults[index]
            // Each card gets a new click lambda that captures its own result, so a tap reports
            // exactly that series to onSeriesClick.
            SearchSeriesCard(
                imageUrl = seriesResult.imageUrl,
                title = seriesResult.name,
                onClick = { onSeriesClick(seriesResult) },
                dimens = dimens,
                isTelevision = isTelevision,
            )
        }
    }
}
