/*
 * Builds the series browser from three SeriesViewModel flows (categories, selected category,
 * series to show) and keeps focus in one of two groups, held in currentFocusedGroup. The drawer,
 * the grid's key handler, the back handler and each grid item all read or write that group. Focus
 * moves through FocusRequesters: one for the drawer, one for the grid, and two per-item maps keyed
 * by string. SeriesCard draws one poster and takes its highlight from the caller's isFocused, not
 * from its own focus state.
 */
package com.ixvitro.ui.series.tv

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextOverflow
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.ixvitro.data.model.SeriesItem
import com.ixvitro.ui.components.TvCategorySeriesDrawer
import com.ixvitro.ui.series.SeriesViewModel
import com.ixvitro.ui.theme.DimensInstance
import com.ixvitro.ui.theme.Orange

/**
 * The TV series browser: the category menu on the left, the poster grid on the right. Right from
 * the menu enters the grid at its first series, Left from the grid's first column or Back returns
 * to the menu, and Back from the menu goes home.
 */
@Composable
fun TvSeriesScreen(
    navController: NavHostController,
    onSeriesClick: (SeriesItem) -> Unit,
    viewModel: SeriesViewModel,
    dimens: DimensInstance,
    onNavigateToHome: () -> Unit
) {
    val uiCategories by viewModel.uiCategories.collectAsState()
    val selectedCategory by viewModel.selectedCategory.collectAsState()
    // The State itself is kept as well as its value, so SeriesGridItem receives both the list from
    // this composition and the live State.
    val seriesToShowState = viewModel.seriesToShow.collectAsState()
    val seriesToShow = seriesToShowState.value
    val focusManager = LocalFocusManager.current
    val menuFocusRequester = remember { FocusRequester() }
    val contentFocusRequester = remember { FocusRequester() }
    val currentFocusedGroup = remember { mutableStateOf(FocusGroup.Menu) }
    val selectedCategoryIndex = remember { mutableStateOf(0) }
    // Index of the grid item last marked selected; the Left-key handler reads it to tell whether
    // focus is in the first column.
    val selectedSeriesItemIndex = remember { mutableStateOf(0) }
    val listGridState = rememberLazyGridState()
    // Remembered so the requesters registered in it outlive recomposition; it is handed to the
    // grid items and the focus helpers.
    val seriesItemFocusRequesters = remember { mutableMapOf<String, FocusRequester>() }
    val categoryItemFocusRequesters = remember { mutableMapOf<String, FocusRequester>() }
    val columns = dimens.tvLiveTvGridColumns

    LaunchedEffect(selectedCategory, uiCategories) {
        // indexOfFirst gives -1 when the selected id is not in uiCategories, including when the
        // list is empty, and coerceAtLeast turns that into 0.
        selectedCategoryIndex.value = uiCategories.indexOfFirst { it.id == selectedCategory }.coerceAtLeast(0)
    }
    // Entering the grid selects and focuses its first series.
    LaunchedEffect(currentFocusedGroup.value) {
        // Keyed only on the group, so it runs once per switch, with the list from the composition
        // that launched it; if that list is empty, no item is focused.
        if (currentFocusedGroup.value == FocusGroup.Content && seriesToShow.isNotEmpty()) {
            focusFirstSeries(viewModel, listGridState, seriesItemFocusRequesters, seriesToShow, selectedSeriesItemIndex)
        }
    }
    // The Back handler and the grid's Left-key handler both call this, so both return to the menu
    // the same way.
    val backToMenu = {
        focusSelectedCategory(focusManager, menuFocusRequester, uiCategories, categoryItemFocusRequesters, currentFocusedGroup, selectedCategoryIndex)
    }
    BackHandler { if (currentFocusedGroup.value == FocusGroup.Content) backToMenu() else onNavigateToHome() }

    Row(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        // The drawer gets the grid's requester, the current group and a setter for it; a switch to
        // Content made through that setter starts the effect above.
        TvCategorySeriesDrawer(
            dimens, uiCategories, selectedCategory, viewModel::selectCategory, menuFocusRequester, contentFocusRequester,
            currentFocusedGroup.value, { currentFocusedGroup.value = it }, categoryItemFocusRequesters, onNavigateToHome
        )
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            state = listGridState,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .focusRequester(contentFocusRequester)
                .onPreviewKeyEvent { event ->
                    if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionLeft &&
                        currentFocusedGroup.value == FocusGroup.Content && selectedSeriesItemIndex.value % columns == 0
                    ) {
                        // Only a KeyDown for Left in the first column is taken, in the preview
                        // pass before the focused card sees it. With columns = 5, indices 0, 5 and
                        // 10 go back to the menu, while 7 (7 % 5 = 2) returns false and focus
                        // moves left as usual.
                        backToMenu()
                        // Returning true consumes the event, so focus search does not also move
                        // left.
                        true
                    } else false
                },
            contentPadding = PaddingValues(dimens.spacingMedium),
            verticalArrangement = Arrangement.spacedBy(dimens.spacingMedium),
            horizontalArrangement = Arrangement.spacedBy(dimens.spacingMedium)
        ) {
            // Compose requires item keys to be unique within the list; with stable keys, each
            // series keeps its slot state when the list changes.
            itemsIndexed(seriesToShow, key = seriesItemKey) { index, _ ->
                SeriesGridItem(
                    index, seriesToShow, dimens, onSeriesClick, seriesItemFocusRequesters, selectedSeriesItemIndex,
                    currentFocusedGroup, viewModel, seriesToShowState
                )
            }
        }
    }
}

/** A series poster with its name; orange-bordered while the grid marks it as focused. */
@Composable
fun SeriesCard(
    series: SeriesItem,
    dimens: DimensInstance,
    onSeriesClick: (SeriesItem) -> Unit,
    focusRequester: FocusRequester,
    isFocused: Boolean,
    onFocused: (SeriesItem) -> Unit
) {
    val shape = RoundedCornerShape(dimens.spacingSmall)
    // onFocusChanged reports only gaining focus, so the grid's record stays until another card
    // reports. The border is always drawn, transparent unless focused.
    Card(
        onClick = { onSeriesClick(series) },
        modifier = Modifier
            .width(dimens.tvContentCardWidth)
            .height(dimens.tvContentCardHeight)
            .focusRequester(focusRequester)
            .onFocusChanged { if (it.isFocused) onFocused(series) }
            .border(dimens.borderStrokeWidth, if (isFocused) Orange else Color.Transparent, shape),
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = if (isFocused) Color.White else MaterialTheme.colorScheme.surface)
    ) {
        // The poster's weight(1f) gives it the card's fixed height minus the one-line name.
        Column {
            // Crop fills the poster area and trims the overflow; the faint gray background shows
            // when the cover is missing or still loading.
            AsyncImage(
                model = series.cover,
                contentDescription = "${series.name} Posteri",
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth().weight(1f).background(Color.Gray.copy(alpha = 0.2f))
            )
            // A null name shows as empty text; a long name is cut to one line with an ellipsis.
            Text(
                text = series.name ?: "",
                modifier = Modifier.padding(dimens.spacingExtraSmall),
                color = if (isFocused) Color.Black else MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
