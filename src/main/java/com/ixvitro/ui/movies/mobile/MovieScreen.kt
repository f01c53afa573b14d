/*
 * Shows a mobile movie catalog as a scrolling grid of cards, with a side drawer for picking a
 * category and pages of movies loaded as the user scrolls. MovieScreen collects the movie list,
 * category list, selected category and loading flag from MovieViewModel and redraws whenever any
 * of them emits. Picking a category in the drawer calls selectCategory and closes the drawer, and
 * the view model then supplies the new movie list. A derived state watches how close the last
 * visible grid item is to the end and asks the view model for the next page. Each card built by
 * MovieCardForMobile hands its movie id back, and the screen navigates to the detail route for
 * that id.
 */
package com.ixvitro.ui.movies.mobile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.navigation.NavHostController
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.ixvitro.data.model.Movie
import com.ixvitro.ui.components.CategoryDrawer
import com.ixvitro.ui.components.DrawerCategory
import com.ixvitro.ui.movie.MovieViewModel
import com.ixvitro.ui.navigation.Screen
import com.ixvitro.ui.theme.DimensInstance
import kotlinx.coroutines.launch

/**
 * Draws one fixed-size movie card from the dimens values: a cropped poster on top and a title and
 * optional year below, with the poster 50dp shorter than the card so the text fits.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MovieCardForMobile(
    movie: Movie,
    dimens: DimensInstance,
    onClick: (String) -> Unit
) {
    // A movie with a null id gives a card whose click does nothing, so onClick only ever receives
    // a non-null id.
    Card(
        onClick = { movie.id?.let { onClick(it) } },
        modifier = Modifier
            .width(dimens.contentCardWidth)
            .height(dimens.contentCardHeight)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The poster prefers coverBig and falls back to the first backdropPath entry; if both
            // are null, or backdropPath is empty, displayPoster stays null and is passed to
            // AsyncImage as is.
            var displayPoster = movie.coverBig
            if (displayPoster == null) displayPoster = movie.backdropPath?.firstOrNull()
            // Film Posteri
            AsyncImage(
                model = displayPoster,
                contentDescription = movie.name +" Posteri",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimens.contentCardHeight - 50.dp), // Başlık için alan bırak
                contentScale = ContentScale.Crop // Posteri doldur
            )

            // Film Başlığı ve Yılı
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimens.spacingExtraSmall)
            ) {
                // A null name shows "Bilinmeyen Film", and long titles are cut to one line with an
                // ellipsis so the card height stays fixed.
                Text(
                    text = movie.name ?: "Bilinmeyen Film",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
                // The year line is only added when year is non-null, so cards without a year have
                // a shorter text block.
                movie.year?.let { year ->
                    Text(
                        text = year,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}

/**
 * Lays out the drawer, top bar and movie grid, and ties scrolling and category changes to the view
 * model's paging calls.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MovieScreen(
    navController: NavHostController,
    dimens: DimensInstance,
    onMovieClick: (String) -> Unit,
    model: MovieViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Each collectAsState turns a view model flow into Compose state, so any new emission
    // recomposes the parts that read it.
    val movies by model.moviesToShow.collectAsState()
    val uiCatList by model.uiCategories.collectAsState()
    val selectedCat by model.selectedCategory.collectAsState()
    val isLoadingMore by model.isLoadingMore.collectAsState()

    //LAZYGRID , TV LazyRow gibi array olarak vermek gerekmiyor. Gelen öeği liste olarak vermek gerekli
    val listState = rememberLazyGridState()
    //Drawer için tanımlamalarımız
    val drawerState = androidx.compose.material3.rememberDrawerState(
        initialValue = androidx.compose.material3.DrawerValue.Closed
    )
    // Opening and closing the drawer are suspend calls, so click callbacks launch them in this
    // composition-bound scope.
    val scope = androidx.compose.runtime.rememberCoroutineScope()

    // 1. "Sonsuz Liste" (Infinite Scroll) Mantığı
    //Bu satır, Compose'a "Bu değeri hesapla, ancak bileşeni bu değer her değiştiğinde yeniden bileşme (re-compose) yapmaya zorlama" der.
    //Sadece shouldLoadMore'un (o belirli anda) true veya false olmasıyla ilgileniriz.
    val shouldLoadMore by remember {
        // Recomputes only when the grid layout changes and hands a new value on only when the
        // Boolean flips. Example: with 40 items, last visible index 29 gives false and index 30
        // gives true, since 30 >= 40 - 10. The loading spinner item is counted in totalItemsCount
        // while it is shown.
        derivedStateOf {
            // Görünür kalemler arasındaki son elemanın indeksini al
            val lastVisibleItemIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            // Toplam kalem sayısını al
            val totalItemsCount = listState.layoutInfo.totalItemsCount

            // Son elemana (veya sona birkaç eleman kala) ulaştık mı?
            // (totalItemsCount - 10 demek, son 10 elemanı görüyorsak yüklemeyi tetikle, demek)
            if (totalItemsCount > 0) {
                // With 10 or fewer items the threshold is zero or below, so any visible item
                // triggers loading; for 5 items, index 0 >= -5 is true.
                lastVisibleItemIndex >= totalItemsCount - 10
            } else {
                // An empty layout, including the time the grid is replaced by the empty message,
                // never asks for more.
                false // Liste boşsa veya kısa ise yükleme yapma
            }
        }
    }
    // The effect restarts only when shouldLoadMore flips or the category changes, so a user who
    // stays near the end does not fire a new request on every recomposition. Keying on selectedCat
    // lets a new category load its first extra page even if the threshold is already true.
    LaunchedEffect(shouldLoadMore, selectedCat) {
        // isLoadingMore holds the value read at this recomposition; checking it and
        // hasMoreMoviesToLoad keeps a running or pointless request from being started.
        if (shouldLoadMore && !isLoadingMore) {
            if (model.hasMoreMoviesToLoad()) {
                model.loadMoreMovies()
            }
        }
    }

    // Kategori Drawer'ı
    val drawerWidth = dimens.contentCardWidth + 64.dp
    // Runs once when the screen enters composition, so a drawer state left open is closed before
    // the user sees it.
    LaunchedEffect(Unit) {
        // Ekran ilk açıldığında drawer açık kalmışsa kapat
        if (drawerState.currentValue != androidx.compose.material3.DrawerValue.Closed) {
            drawerState.close()
        }
    }

    // The drawer list is rebuilt only when a new category list instance arrives, not on every
    // recomposition.
    val categoriesForDrawer = remember(uiCatList) {
        uiCatList.map { cat ->
            DrawerCategory(id = cat.id, displayName = cat.displayName)
        }
    }

    // Gestures are enabled, so the drawer opens by swiping as well as by the menu button, and the
    // scrim dims the grid behind it.
    ModalNavigationDrawer(
        drawerState = drawerState,
        gesturesEnabled = true,
        scrimColor = Color.Black.copy(alpha = 0.32f),
        drawerContent = {
            ModalDrawerSheet(modifier = Modifier.width(drawerWidth)) {
                // A selection updates the view model first and then closes the drawer; the focus
                // requester map is remembered once and starts empty.
                CategoryDrawer(
                    dimens = dimens,
                    categories = categoriesForDrawer,
                    selectedCategoryId = selectedCat,
                    onCategorySelected = { categoryId ->
                        model.selectCategory(categoryId)
                        scope.launch { drawerState.close() } // Drawer'ı kapat
                    },
                    showBackground = false,
                    categoryItemFocusRequesters = remember { mutableMapOf() }
                )
            }
        }
    ) {
        // The title looks up the selected id in the category list and shows "Tüm Filmler" when no
        // entry matches, including when no category is selected.
        Scaffold (
            modifier = Modifier.fillMaxSize(),
            topBar = {
                // Üst Bar (Kategori Adını Gösterir)
                TopAppBar(
                    title = {
                        Text(
                            // seçili kategorinin adını bul, yoksa "Tüm Filmler" göster
                            text = uiCatList.find { it.id == selectedCat }?.displayName ?: "Tüm Filmler",
                            color = MaterialTheme.colorScheme.onBackground,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.headlineMedium
                        )
                    },
                    navigationIcon = {
                        IconButton(
                            onClick = {
                                scope.launch {
                                    // Runs in the shared scope because open suspends until the
                                    // drawer animation finishes.
                                    drawerState.open()
                                }
                            },
                            modifier = Modifier.size(dimens.iconSizeLarge)
                        ) {
                            androidx.compose.material3.Icon(
                                imageVector = Icons.Default.Menu,
                                contentDescription = null
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.background
                    )
                )
            }
        ) { paddingValues ->
            androidx.compose.foundation.layout.Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            ) {
                // O kategori için HİÇ FİLM yoksa ve yükleme de yapılmıyorsa gösterilecek
                if (movies.isEmpty() && !isLoadingMore) {
                    // The empty message shows only when there are no movies and nothing is
                    // loading; during a load with an empty list the grid is shown instead, holding
                    // just the spinner.
                    androidx.compose.foundation.layout.Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = androidx.compose.ui.Alignment.Center
                    ) {
                        androidx.compose.material3.Text(
                            "Hiç Film Bulunamadı veya Seçili Kategoride Film Yok.",
                            color = MaterialTheme.colorScheme.onBackground,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                } else {
                    // Adaptive columns fit as many columns of at least contentCardWidth as the
                    // width allows and share the extra width between them; listState is shared
                    // with the paging check above.
                    LazyVerticalGrid(
                        columns = GridCells.Adaptive(dimens.contentCardWidth),
                        state = listState,
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(dimens.spacingSmall),
                        verticalArrangement = Arrangement.spacedBy(dimens.spacingMedium),
                        horizontalArrangement = Arrangement.spacedBy(dimens.spacingMedium)
                    ) {
                        // Items are keyed by movie id, so appending a new page keeps existing
                        // cards and the scroll position in place.
                        items(movies, key = { it.id }) { movie ->
                            MovieCardForMobile(
                                movie = movie,
                                dimens = dimens,
                                onClick = { movieId ->
                                    navController.navigate(Screen.MobileMovieDetail.createRoute(movieId))
                                }
                            )
                        }

                        // Liste sonunda "Yükleniyor..." göstergesi
                        if (isLoadingMore) {
                            // The spinner takes a whole row at the end of the grid, so it never
                            // sits beside a card.
                            item(span =  { GridItemSpan(maxLineSpan) }) { // Span = { GridItemSpan(maxLineSpan) } ile tüm satırı kaplasın
                                androidx.compose.material3.CircularProgressIndicator()
                            }
                        }
                    }
                }
            }// Column
        }
    }
}
