/*
 * Shows a catalog of series as a grid of cards, filtered by a category picked from a modal side
 * drawer. SeriesScreen collects three flows from SeriesViewModel: categories, the series to show
 * and the selected category id. Choosing a drawer entry calls selectCategory and closes the
 * drawer, and the view model's updated flows then recompose the title and the grid. Tapping a card
 * passes its series id as a string to onSeriesClick, so the caller decides where to navigate.
 */
package com.ixvitro.ui.series.mobile

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Card
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.ixvitro.data.model.SeriesItem
import com.ixvitro.ui.components.CategoryDrawer
import com.ixvitro.ui.components.DrawerCategory
import com.ixvitro.ui.components.MenuCategoryItem
import com.ixvitro.ui.series.SeriesViewModel
import com.ixvitro.ui.theme.DimensInstance
import kotlinx.coroutines.launch

/**
 * Fixed-size card for one series. The cover is preferred, and backdropPath is used only when cover
 * is null. The click hands seriesId.toString() to the callback.
 */
@Composable
fun SeriesCardForMobile(series: SeriesItem, dimens: DimensInstance, onClick: (String) -> Unit) {
    Card(onClick = { onClick(series.seriesId.toString()) }, modifier = Modifier.width(dimens.contentCardWidth).height(dimens.contentCardHeight)) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The image takes the card height minus 50.dp, leaving room for the text block below.
            // For example, a 200.dp card gives a 150.dp image, and Crop fills that box without
            // stretching.
            AsyncImage(model = series.cover ?: series.backdropPath, contentDescription = "${series.name} Posteri", contentScale = ContentScale.Crop, modifier = Modifier
                .fillMaxWidth()
                .height(dimens.contentCardHeight - 50.dp))

            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(dimens.spacingExtraSmall)) {
                // A null name falls back to fixed placeholder text. Limiting it to one ellipsized
                // line keeps every card the same height.
                Text(text = series.name ?: "Bilinmeyen Dizi", style = MaterialTheme.typography.bodyMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                // The release date row is only composed when releaseDate is non-null, so undated
                // series show just the title.
                series.releaseDate?.let { date ->
                    Text(text = date, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f))
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SeriesScreen(navController: NavHostController, dimens: DimensInstance, onSeriesClick: (String) -> Unit, viewModel: SeriesViewModel) {
    val context = LocalContext.current
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()

    // collectAsState recomposes this screen whenever the corresponding view model flow emits a new
    // value.
    val uiCategories by viewModel.uiCategories.collectAsState()
    val seriesToShow by viewModel.seriesToShow.collectAsState()
    val selectedCategoryId by viewModel.selectedCategory.collectAsState()

    // For example, a 180.dp card width gives a 244.dp drawer.
    val drawerWidth = dimens.contentCardWidth + 64.dp // Drawer width for mobile

    // rememberDrawerState is saveable, so a restored open state would otherwise persist. This
    // effect runs once on entering composition and forces the drawer closed.
    LaunchedEffect(Unit) { if (drawerState.currentValue != DrawerValue.Closed) drawerState.close() }

    // The mapping is recomputed only when uiCategories changes, not on every recomposition of this
    // screen.
    val drawerUiCategories = remember(uiCategories) {
        uiCategories.map { DrawerCategory(id = it.id, displayName = it.displayName) }
    }

    ModalNavigationDrawer(drawerState = drawerState, gesturesEnabled = true, scrimColor = Color.Black.copy(alpha = 0.32f), drawerContent = {
        ModalDrawerSheet(modifier = Modifier.width(drawerWidth)) {
            // The category is selected before closing so the filter updates right away. The close
            // runs in a coroutine because it is a suspending animation.
            CategoryDrawer(dimens = dimens, categories = drawerUiCategories, selectedCategoryId = selectedCategoryId, onCategorySelected = { uiCat ->
                viewModel.selectCategory(uiCat)
                scope.launch { drawerState.close() }
                   }, showBackground = false, categoryItemFocusRequesters = remember { mutableMapOf() })
        }
                                }) {
        // The title shows the display name of the category whose id matches selectedCategoryId.
        // When nothing matches, for example with no selection, it falls back to fixed text.
        Scaffold(modifier = Modifier.fillMaxSize(), topBar = {
            TopAppBar(title = {
                Text(text = uiCategories.find { it.id == selectedCategoryId }?.displayName ?: "Tüm Diziler", style = MaterialTheme.typography.headlineMedium, color = MaterialTheme.colorScheme.onBackground, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }, navigationIcon = {
                IconButton(onClick = { scope.launch { drawerState.open() } }, modifier = Modifier.size(dimens.iconSizeLarge)) { Icon(Icons.Default.Menu, null) }
            }, colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background))
        }) { paddingValues ->
            Column(modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)) {
                // An empty list shows a centered message instead of the grid. This covers both no
                // series at all and a category with no series.
                if (seriesToShow.isEmpty()) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(text = "Hiç Dizi Bulunamadı veya Seçili Kategoride Dizi Yok.", color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.titleMedium)
                    }
                } else {

                    // Adaptive columns fit as many columns as allow each to be at least
                    // contentCardWidth wide. For example, about 340dp of usable width with 160dp
                    // cards gives 2 columns. Cards keep their fixed width inside wider cells.
                    LazyVerticalGrid(columns = GridCells.Adaptive(minSize = dimens.contentCardWidth), contentPadding = PaddingValues(dimens.spacingSmall), horizontalArrangement = Arrangement.spacedBy(dimens.spacingMedium), verticalArrangement = Arrangement.spacedBy(dimens.spacingMedium), modifier = Modifier
                        .fillMaxSize()) {
                        // Keying by seriesId keeps item identity stable when the list is
                        // refiltered. Lazy grids require keys to be unique, so duplicate ids in
                        // seriesToShow would throw.
                        items(items = seriesToShow, key = { it.seriesId }) { seriesItem ->
                            SeriesCardForMobile(series = seriesItem, dimens = dimens, onClick = onSeriesClick)
                        }
                    }
                }
            }
        }
    }
}
