/*
 * Renders one series search result as a lazy list item via SearchSeriesCard.
 */
package com.ixvitro.ui.screens.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ixvitro.ui.theme.DimensInstance

@Composable
internal fun LazyItemScope.SeriesCardItem(
    result: SeriesSearchResult,
    onSeriesClick: (String) -> Unit,
    dimens: DimensInstance,
    isTelevision: Boolean
) {
    SearchSeriesCard(
        result.imageUrl,
        result.name,
        {
            onSeriesClick(result.seriesId)
        },
        dimens,
        isTelevision
    )
}
