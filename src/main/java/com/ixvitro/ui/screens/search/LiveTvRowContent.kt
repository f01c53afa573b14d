/*
 * Adds one lazy-list item for each live TV result to the enclosing row.
 */
package com.ixvitro.ui.screens.search

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.ixvitro.data.model.StreamItem
import com.ixvitro.ui.theme.DimensInstance

internal fun LazyListScope.LiveTvRowContent(
    uiState: State<SearchUiState>,
    onLiveTvClick: (StreamItem) -> Unit,
    dimens: DimensInstance,
    isTelevision: Boolean,
) {
    // The results are read from the state once here. The count and every index lookup below use
    // this same list, so they stay in step.
    val liveTvResults = uiState.value.liveTvResults
    // With a null key, items are identified by position. LiveTvNoKey gives every item the same
    // null content type.
    items(
        count = liveTvResults.size,
        key = null,
        contentType = LiveTvContentTypeLambda(LiveTvNoKey, liveTvResults),
        itemContent = { index ->
            with(
                LiveTvItemContent(
                    items = liveTvResults,
                    onLiveTvClick = onLiveTvClick,
                    dimens = dimens,
                    isTelevision = isTelevision,
                )
            ) {
                invoke(index)
            }
        },
    )
}
