/*
 * Lays out the live TV results as a full-width, horizontally scrolling row inside an item of an
 * outer lazy list. Small side padding and medium gaps between cards come from the dimensions
 * object.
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
import com.ixvitro.data.model.StreamItem
import com.ixvitro.ui.theme.DimensInstance

@Composable
internal fun LazyItemScope.LiveTvSection(
    dimens: DimensInstance,
    uiState: State<SearchUiState>,
    onLiveTvClick: (StreamItem) -> Unit,
    isTelevision: Boolean,
) {
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = dimens.spacingSmall),
        horizontalArrangement = Arrangement.spacedBy(dimens.spacingMedium),
    ) {
        // The State itself is passed rather than its value, so the results are read inside the
        // row's content instead of in this function.
        LiveTvRowContent(
            uiState = uiState,
            onLiveTvClick = onLiveTvClick,
            dimens = dimens,
            isTelevision = isTelevision,
        )
    }
}
