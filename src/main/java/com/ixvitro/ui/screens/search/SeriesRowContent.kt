/*
 * Adds one series card for each series result in the current search state; an empty list adds
 * nothing.
 */
package com.ixvitro.ui.screens.search

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import com.ixvitro.ui.theme.DimensInstance

internal fun LazyListScope.SeriesRowContent(
    uiState: State<SearchUiState>,
    onSeriesClick: (String) -> Unit,
    dimens: DimensInstance,
    isTelevision: Boolean
) {
    // No key is given, so Compose tracks these items by their position.
    items(uiState.value.seriesResults) { result ->
        SeriesCardItem(
            result = result,
            onSeriesClick = onSeriesClick,
            dimens = dimens,
            isTelevision = isTelevision
        )
    }
}
