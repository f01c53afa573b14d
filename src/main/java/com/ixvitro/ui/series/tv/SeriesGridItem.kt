/*
 * Draws one series card in a grid cell. It fetches or registers the cell's FocusRequester in a
 * shared map keyed by seriesId string, derives the highlight from the shared index and group
 * states, and hands SeriesCard a listener that writes the focused index back.
 */
package com.ixvitro.ui.series.tv

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import com.ixvitro.data.model.SeriesItem
import com.ixvitro.ui.series.SeriesViewModel
import com.ixvitro.ui.theme.DimensInstance

@Composable
fun LazyGridItemScope.SeriesGridItem(
    index: Int,
    items: List<SeriesItem>,
    dimens: DimensInstance,
    onSeriesClick: (SeriesItem) -> Unit,
    seriesItemFocusRequesters: MutableMap<String, FocusRequester>,
    selectedSeriesItemIndex: MutableState<Int>,
    currentFocusedGroup: MutableState<FocusGroup>,
    viewModel: SeriesViewModel,
    seriesToShow: androidx.compose.runtime.State<List<SeriesItem>>
) {
    val seriesItem = items[index]

    // getOrPut fills the map that focusFirstSeries and scrollAndFocusSeries read. Keying remember
    // by seriesId reuses one requester until the id changes.
    val focusRequester = remember(seriesItem.seriesId) {
        seriesItemFocusRequesters.getOrPut(seriesItem.seriesId.toString()) { FocusRequester() }
    }
    // Reading these values here subscribes the cell to changes, and they serve as remember keys.
    val selectedIndex = selectedSeriesItemIndex.value
    val focusedGroup = currentFocusedGroup.value
    val isItemFocusedVisually = remember(selectedIndex, index, focusedGroup) {
        // True only while the Content group holds focus and the selected index equals this cell.
        // For example, with index 3 selected, cell 3 highlights, but not while the Menu group is
        // focused.
        currentFocusedGroup.value == FocusGroup.Content && selectedSeriesItemIndex.value == index
    }

    SeriesCard(
        series = seriesItem,
        dimens = dimens,
        onSeriesClick = onSeriesClick,
        focusRequester = focusRequester,
        isFocused = isItemFocusedVisually,
        onFocused = SeriesFocusListener(viewModel, seriesToShow, selectedSeriesItemIndex)
    )
}
