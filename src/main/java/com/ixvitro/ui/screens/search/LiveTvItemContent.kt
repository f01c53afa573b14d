/*
 * Draws the live TV search card for the item at a given index. It passes that item's icon and
 * name, the dimensions and the television flag to SearchLiveTvCard.
 */
package com.ixvitro.ui.screens.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.ixvitro.data.model.StreamItem
import com.ixvitro.ui.theme.DimensInstance

class LiveTvItemContent(
    private val items: List<StreamItem>,
    private val onLiveTvClick: (StreamItem) -> Unit,
    private val dimens: DimensInstance,
    private val isTelevision: Boolean,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val liveTv = items[index]
        // The click action is remembered with the callback and the item as keys. A new action is
        // built only when either changes, so the card gets the same onClick object across
        // recompositions.
        SearchLiveTvCard(
            imageUrl = liveTv.streamIcon,
            title = liveTv.name,
            onClick = remember(onLiveTvClick, liveTv) { LiveTvClickAction(onLiveTvClick, liveTv) },
            dimens = dimens,
            isTelevision = isTelevision,
        )
    }
}
