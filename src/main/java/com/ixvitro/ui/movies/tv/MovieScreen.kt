/*
 * Shows a TV movie browser: a category drawer on the left and, on the right, a details panel above
 * a paged poster grid, all fed by StateFlows from MovieViewModel. The screen keeps its own focus
 * state in two groups, Menu and Content. It also tracks the selected grid index and maps of
 * FocusRequesters, which the D-pad handlers use to move focus between the drawer and the cards.
 * Moving through the grid selects a movie in the view model, and the background and details panel
 * redraw from that selection. Items near the end of the grid ask the view model for the next page.
 * SelectedMovieInfo draws the details panel and MovieCard draws each grid tile.
 */
package com.ixvitro.ui.movies.tv

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.ixvitro.ui.common.FocusGroup
import com.ixvitro.ui.components.MovieCategoryDrawer
import com.ixvitro.ui.movie.MovieViewModel
import com.ixvitro.ui.theme.DimensInstance
import com.ixvitro.ui.theme.Orange
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Root composable for the movie screen. onMovieClick receives a movie id and is called only for
 * movies whose id is non-null. onNavigateBack is called for Back while the Menu group is active,
 * and it is also handed to the drawer. The view model defaults to the Hilt-scoped instance, so
 * callers normally pass only the callbacks and dimens.
 */
@Composable
fun MovieScreen(
    onNavigateBack: () -> Unit,
    onMovieClick: (String) -> Unit,
    movieViewModel: MovieViewModel = hiltViewModel(),
    dimens: DimensInstance
) {
    // Each view model flow is collected as Compose state, so any emission recomposes the parts of
    // this function that read it; the effects below are keyed on some of these values.
    val moviesToShow by movieViewModel.moviesToShow.collectAsState()
    val isLoadingMore by movieViewModel.isLoadingMore.collectAsState()
    val selectedCategory by movieViewModel.selectedCategory.collectAsState()
    val selectedMovieInList by movieViewModel.selectedMovieInList.collectAsState()
    val uiCategories by movieViewModel.uiCategories.collectAsState()
    val movieCategories by movieViewModel.movieCategories.collectAsState()
    val selectedMovieForDetail by movieViewModel.selectedMovieForDetail.collectAsState()

    // Scope tied to this composable's lifetime. Scrolls and focus requests launched here are not
    // cancelled when a LaunchedEffect restarts, only when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current

    // menuFocusRequester is the fallback target for the drawer, and contentFocusRequester is
    // attached to the right-hand content Box; both survive recomposition through remember.
    val menuFocusRequester = remember { FocusRequester() }
    val contentFocusRequester = remember { FocusRequester() }

    // Decides which side the D-pad handlers act for. The grid's arrow handling runs only while
    // this is Content, and Back behaves differently for each group. The screen starts in Menu.
    var currentFocusedGroup by remember { mutableStateOf(FocusGroup.Menu) }
    // Position of the selected category inside categoriesForDrawer. The Back handler uses it to
    // find which category entry to refocus.
    var selectedCategoryIndex by remember { mutableStateOf(0) }

    val listGridState = rememberLazyGridState()
    // Index into moviesToShow of the highlighted card. It drives the card highlight, the "n/total"
    // counter and the arrow key arithmetic.
    var selectedMovieItemIndex by remember { mutableStateOf(0) }
    // Used only as the denominator of the counter, so it can differ from moviesToShow.size while
    // later pages are still unloaded.
    val totalMoviesInSelectedCategory by movieViewModel.totalMoviesInSelectedCategory.collectAsState()

    // Plain maps, not Compose state, so adding entries triggers no recomposition. Movie requesters
    // are keyed by movie id, or by the index as text when the id is null. Category requesters are
    // keyed by category id and are read with "TÜMÜ" for the null id. Entries are added here but
    // never removed.
    val movieItemFocusRequesters = remember { mutableMapOf<String, FocusRequester>() }
    val categoryItemFocusRequesters = remember { mutableMapOf<String, FocusRequester>() }

    // Holds the same list as uiCategories. It is recomputed only when uiCategories changes, so it
    // is also the key that restarts the effect below.
    val categoriesForDrawer = remember(uiCategories) { uiCategories }

    // Seçili kategorinin menüdeki sırasını bul; bulunamazsa tüm filmlere dön
    LaunchedEffect(selectedCategory, categoriesForDrawer) {
        // The null category is matched to the drawer entry whose id is null, and any other value
        // to the entry with that id; indexOfFirst yields -1 when nothing matches.
        val index = if (selectedCategory == null) {
            categoriesForDrawer.indexOfFirst { it.id == null }
        } else {
            categoriesForDrawer.indexOfFirst { it.id == selectedCategory }
        }
        // When the category is missing from the drawer, the screen falls back to index 0 and
        // clears the category in the view model. That only happens when the index is not already
        // 0, so an unmatched category that is already at 0 causes no repeated selectCategory(null)
        // calls.
        if (index != -1) {
            selectedCategoryIndex = index
        } else if (selectedCategoryIndex != 0) {
            selectedCategoryIndex = 0
            movieViewModel.selectCategory(null)
        }
        // Reads moviesToShow as captured in this composition, so the list can still be the
        // previous category's until the moviesToShow effect below runs on the new list.
        movieViewModel.setSelectedMovieInList(if (moviesToShow.isNotEmpty()) moviesToShow.first() else null)
    }

    // Runs once, on first composition, to give the drawer initial focus.
    LaunchedEffect(Unit) {
        if (categoriesForDrawer.isNotEmpty()) {
            // A null or missing id on the first entry is looked up under the "TÜMÜ" key, the same
            // key the Back handler uses for the null category.
            val firstCategoryId = categoriesForDrawer.firstOrNull()?.id ?: "TÜMÜ"
            val categoryFocusRequester = categoryItemFocusRequesters[firstCategoryId]
            if (categoryFocusRequester != null) {
                // Waits 150 ms before asking for focus, but only when a requester for the first
                // category is already in the map. Otherwise it goes straight to the drawer's own
                // requester.
                delay(150)
                categoryFocusRequester.requestFocus()
            } else {
                menuFocusRequester.requestFocus()
            }
        } else {
            menuFocusRequester.requestFocus()
        }
        // Set after the request so the Content-only key handling stays off until focus actually
        // moves to the grid.
        currentFocusedGroup = FocusGroup.Menu
    }

    // Runs whenever the list instance changes, for example after a category switch or a page
    // append. It keeps the highlight on the same movie when possible.
    LaunchedEffect(moviesToShow) {
        if (moviesToShow.isNotEmpty()) {
            val selectedId = selectedMovieInList?.id
            val newIndex = moviesToShow.indexOfFirst { it.id == selectedId }
            // If the selected movie's id is still present, its new position is kept. For example,
            // a movie at index 5 stays at 5 after a page is appended behind it. Otherwise,
            // including when nothing was selected, the first movie becomes the selection.
            if (newIndex != -1 && selectedMovieInList != null) {
                selectedMovieItemIndex = newIndex
                movieViewModel.setSelectedMovieInList(moviesToShow[newIndex])
            } else {
                selectedMovieItemIndex = 0
                movieViewModel.setSelectedMovieInList(moviesToShow.first())
            }
            // The scroll runs in the screen scope, so the index stays visible after the list
            // changes even if this effect restarts on the next emission.
            coroutineScope.launch {
                listGridState.scrollToItem(selectedMovieItemIndex)
            }
        } else {
            // An empty list clears the selection and resets the index, so the counter reads
            // "1/total".
            selectedMovieItemIndex = 0
            movieViewModel.setSelectedMovieInList(null)
        }
    }

    // TV için ana yapı: Sol tarafta menü, sağ tarafta içerik
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .onKeyEvent { event ->
                // Geri tuşu: içerikteyken menüye dön, değilse önceki ekrana git
                if (event.type == KeyEventType.KeyUp && event.key == Key.Back) {
                    // Back is acted on at KeyUp and only when no focused child consumed it. In
                    // Content it returns focus to the drawer entry of the current category; in
                    // Menu it leaves the screen.
                    if (currentFocusedGroup == FocusGroup.Content) {
                        coroutineScope.launch {
                            focusManager.clearFocus()
                            // getOrNull guards against an index past the end of a shrunk category
                            // list. A null id or a missing entry maps to the "TÜMÜ" key, and
                            // menuFocusRequester is the fallback when no requester is stored under
                            // that key.
                            val categoryId = categoriesForDrawer.getOrNull(selectedCategoryIndex)?.id ?: "TÜMÜ"
                            (categoryItemFocusRequesters[categoryId] ?: menuFocusRequester).requestFocus()
                            currentFocusedGroup = FocusGroup.Menu
                        }
                    } else {
                        onNavigateBack()
                    }
                    // Back is consumed in both branches, so it never propagates past this screen.
                    // Every other key returns false here.
                    true
                } else {
                    false
                }
            }
    ) {
        Row(modifier = Modifier.fillMaxSize()) {
            // The drawer gets both requesters, the shared category requester map and a setter for
            // currentFocusedGroup, so focus moves and group changes made inside it show up in this
            // screen's state.
            MovieCategoryDrawer(
                dimens,
                categoriesForDrawer,
                selectedCategory,
                { categoryId -> movieViewModel.selectCategory(categoryId) },
                menuFocusRequester,
                contentFocusRequester,
                currentFocusedGroup,
                { group -> currentFocusedGroup = group },
                categoryItemFocusRequesters,
                onNavigateBack
            )

            // Sağ taraf: Film listesi ve detayları
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .focusRequester(contentFocusRequester)
                    .focusable()
                    .onFocusChanged { focusState ->
                        if (focusState.isFocused) {
                            // Fires when the content Box itself gains focus, not when a card
                            // inside it does. Entering the grid switches the group to Content.
                            if (currentFocusedGroup != FocusGroup.Content) {
                                currentFocusedGroup = FocusGroup.Content
                            }
                            if (moviesToShow.isNotEmpty()) {
                                // If nothing is selected, or the selection is not in the current
                                // list, the highlight is reset to the first movie. Otherwise focus
                                // stays on the Box with the existing selection.
                                if (selectedMovieInList == null ||
                                    moviesToShow.none { it.id == selectedMovieInList?.id }
                                ) {
                                    // The scroll comes before the focus request so the first card
                                    // has been composed; until then its requester is absent from
                                    // the map, and the safe call then does nothing.
                                    coroutineScope.launch {
                                        selectedMovieItemIndex = 0
                                        val firstMovie = moviesToShow.first()
                                        movieViewModel.setSelectedMovieInList(firstMovie)
                                        listGridState.scrollToItem(selectedMovieItemIndex)
                                        // Uses the same key rule as the grid, with the id or else
                                        // the index as text, so it finds the requester created for
                                        // that card.
                                        movieItemFocusRequesters[firstMovie.id ?: selectedMovieItemIndex.toString()]
                                            ?.requestFocus()
                                    }
                                }
                            }
                        }
                    }
                    .focusProperties { left = menuFocusRequester }
                    .onKeyEvent { keyEvent ->
                        // Film ızgarasında yön tuşlarıyla gezinme
                        if (keyEvent.type == KeyEventType.KeyDown && currentFocusedGroup == FocusGroup.Content) {
                            // The grid is GridCells.Fixed with this same column count, so the
                            // index arithmetic below matches the rows on screen.
                            val columns = dimens.tvLiveTvGridColumns
                            val size = moviesToShow.size
                            // An empty grid does not consume arrows, so they fall through to
                            // default focus handling.
                            if (size == 0) {
                                return@onKeyEvent false
                            }
                            val currentIndex = selectedMovieItemIndex
                            val newIndex = when (keyEvent.key) {
                                Key.DirectionLeft -> {
                                    // The first column is index % columns == 0. With 4 columns,
                                    // Left at index 8 hands focus to the drawer and switches to
                                    // Menu, while Left at index 5 moves to 4.
                                    if (selectedMovieItemIndex % columns == 0) {
                                        focusManager.clearFocus()
                                        menuFocusRequester.requestFocus()
                                        currentFocusedGroup = FocusGroup.Menu
                                        return@onKeyEvent true
                                    }
                                    (selectedMovieItemIndex - 1).coerceAtLeast(0)
                                }
                                Key.DirectionRight -> {
                                    // Right on the last movie is not consumed. Elsewhere it moves
                                    // to the next index, which wraps to the next row start; with 4
                                    // columns, index 3 goes to 4.
                                    if (selectedMovieItemIndex >= size - 1) {
                                        return@onKeyEvent false
                                    }
                                    selectedMovieItemIndex + 1
                                }
                                Key.DirectionUp -> {
                                    // Indices below columns are in the top row, so Up there is not
                                    // consumed. Otherwise it moves one full row up; with 4
                                    // columns, 9 goes to 5.
                                    if (selectedMovieItemIndex < columns) {
                                        return@onKeyEvent false
                                    }
                                    selectedMovieItemIndex - columns
                                }
                                Key.DirectionDown -> {
                                    // Down moves one row down only when that index exists. With 4
                                    // columns and 12 movies, Down from 9 would give 13 and is not
                                    // consumed.
                                    val nextIndex = selectedMovieItemIndex + columns
                                    if (nextIndex >= size) {
                                        return@onKeyEvent false
                                    }
                                    nextIndex
                                }
                                // Center and Enter open the highlighted movie through
                                // onMovieClick, but only when it has an id. The key is consumed
                                // either way.
                                Key.Enter, Key.DirectionCenter -> {
                                    moviesToShow.getOrNull(selectedMovieItemIndex)?.let { movie ->
                                        movie.id?.let { onMovieClick(it) }
                                    }
                                    return@onKeyEvent true
                                }
                                else -> currentIndex
                            }
                            // Unhandled keys yield currentIndex, fail this check and return false.
                            // A real move is checked against the list bounds before the state
                            // changes.
                            if (newIndex != currentIndex && newIndex >= 0 && newIndex < size) {
                                selectedMovieItemIndex = newIndex
                                val movie = moviesToShow[selectedMovieItemIndex]
                                movieViewModel.setSelectedMovieInList(movie)
                                // Arrow moves update both the list selection and the details
                                // panel. A card gaining focus on its own updates only the list
                                // selection through MovieCard's onFocusChanged.
                                movieViewModel.setSelectedMovieForDetail(movie.id)
                                // The animated scroll finishes before focus is requested, so the
                                // target card is composed and its requester is in the map.
                                coroutineScope.launch {
                                    listGridState.animateScrollToItem(selectedMovieItemIndex)
                                    movieItemFocusRequesters[movie.id ?: selectedMovieItemIndex.toString()]
                                        ?.requestFocus()
                                }
                                return@onKeyEvent true
                            }
                        }
                        false
                    }
            ) {
                // The backdrop comes from the first backdropPath entry and falls back to
                // movieImage. When both are null, AsyncImage gets a null model.
                val backgroundImage = selectedMovieInList?.backdropPath?.firstOrNull()
                    ?: selectedMovieInList?.movieImage
                AsyncImage(
                    model = backgroundImage,
                    contentDescription = "Selected Movie Background",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )

                Column(modifier = Modifier.fillMaxSize()) {
                    // Six evenly spaced stops run dark at the top, lighter in the middle where the
                    // backdrop shows through, and nearly opaque at the bottom behind the grid,
                    // which keeps the white text readable over any image.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        Color.Black.copy(alpha = 0.7f),
                                        Color.Black.copy(alpha = 0.7f),
                                        Color.Black.copy(alpha = 0.5f),
                                        Color.Black.copy(alpha = 0.3f),
                                        Color.Black.copy(alpha = 0.95f),
                                        Color.Black.copy(alpha = 0.98f)
                                    )
                                )
                            )
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxHeight()
                                .fillMaxWidth()
                        ) {
                            // Cross-fades the details panel whenever selectedMovieForDetail
                            // changes. The panel and the grid below each take half of the
                            // remaining height through weight(0.5f).
                            AnimatedContent(
                                targetState = selectedMovieForDetail,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(0.5f),
                                transitionSpec = { fadeIn() togetherWith fadeOut() },
                                label = "MovieDetailTransition"
                            ) { movie ->
                                SelectedMovieInfo(
                                    movie = movie,
                                    dimens = dimens,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .fillMaxHeight()
                                        .padding(dimens.spacingLarge)
                                )
                            }

                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(Color.Transparent)
                                    .padding(horizontal = dimens.spacingMedium, vertical = dimens.spacingSmall),
                                horizontalArrangement = Arrangement.SpaceEvenly,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Recomputed only when the category or the category list changes.
                                // null, "FAVORITES" and "WATCHED" have fixed titles; any other id
                                // is looked up by name in movieCategories, with a fixed text when
                                // it is not found.
                                val categoryTitle = remember(selectedCategory, movieCategories) {
                                    when (selectedCategory) {
                                        null -> "TÜMÜ"
                                        "FAVORITES" -> "LİSTEM"
                                        "WATCHED" -> "GEÇMİŞ"
                                        else -> movieCategories.find { it.id == selectedCategory }?.name
                                            ?: "Bilinmeyen Kategori"
                                    }
                                }
                                Text(
                                    text = categoryTitle.uppercase(),
                                    color = Color.White,
                                    fontWeight = FontWeight.Normal,
                                    style = MaterialTheme.typography.titleMedium
                                )
                                // Shows the 1-based position, so index 0 of a 120-movie category
                                // reads "1/120".
                                Text(
                                    text = "${selectedMovieItemIndex + 1}/$totalMoviesInSelectedCategory",
                                    color = Color.White.copy(alpha = 0.8f),
                                    style = MaterialTheme.typography.titleSmall
                                )
                            }

                            // Film listesi
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(0.5f)
                                    .background(Color.Transparent)
                            ) {
                                // Shares listGridState with the effects and key handlers, which
                                // scroll it by index.
                                LazyVerticalGrid(
                                    columns = GridCells.Fixed(dimens.tvLiveTvGridColumns),
                                    modifier = Modifier.fillMaxSize(),
                                    state = listGridState,
                                    contentPadding = PaddingValues(
                                        start = dimens.spacingMedium,
                                        end = dimens.spacingMedium,
                                        bottom = dimens.spacingExtraLarge
                                    ),
                                    verticalArrangement = Arrangement.spacedBy(dimens.spacingMedium),
                                    horizontalArrangement = Arrangement.spacedBy(dimens.spacingMedium)
                                ) {
                                    // Items are keyed by movie id, or by index when the id is
                                    // null, so stable ids keep scroll position and item state when
                                    // pages are appended. The requester map uses the same rule
                                    // with the index as text, and getOrPut creates each requester
                                    // once and reuses it on later compositions.
                                    itemsIndexed(
                                        moviesToShow,
                                        key = { index, movie -> movie.id ?: index }
                                    ) { index, movie ->
                                        val itemFocusRequester = movieItemFocusRequesters.getOrPut(
                                            movie.id ?: index.toString()
                                        ) { FocusRequester() }
                                        // The highlight follows currentFocusedGroup and
                                        // selectedMovieItemIndex, not Compose focus alone. When a
                                        // card gains focus, the index and list selection move to
                                        // it.
                                        MovieCard(
                                            movie = movie,
                                            dimens = dimens,
                                            onClick = { movieId -> onMovieClick(movieId) },
                                            focusRequester = itemFocusRequester,
                                            isFocusedManually = currentFocusedGroup == FocusGroup.Content &&
                                                selectedMovieItemIndex == index,
                                            onFocusChanged = { focusedMovie ->
                                                selectedMovieItemIndex = index
                                                movieViewModel.setSelectedMovieInList(focusedMovie)
                                            }
                                        )
                                        // Request the next page once the item is within two rows of the end of the list
                                        if (index >= moviesToShow.size - (dimens.tvLiveTvGridColumns * 2) &&
                                            !isLoadingMore && movieViewModel.hasMoreMoviesToLoad()
                                        ) {
                                            // Runs during composition of an item. With 4 columns
                                            // and 40 movies loaded, composing any index from 32 up
                                            // asks for more, unless a load is running or the view
                                            // model reports no more pages.
                                            movieViewModel.loadMoreMovies()
                                        }
                                    }
                                }

                                // The spinner overlay covers only the grid half, and it draws
                                // after the grid, so it sits on top of the cards while a page
                                // loads.
                                if (isLoadingMore) {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .background(Color.Black.copy(alpha = 0.5f)),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        CircularProgressIndicator(color = Orange)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Details panel for one movie. A null movie still renders, showing fallback texts for name and
 * plot and skipping every optional row.
 */
@Composable
fun SelectedMovieInfo(
    movie: com.ixvitro.data.model.Movie?,
    dimens: com.ixvitro.ui.theme.DimensInstance,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        // The title is capped at two lines with an ellipsis, so long names cannot push the rest of
        // the panel down.
        Text(
            text = movie?.name ?: "Film Adı Bilinmiyor",
            color = Color.White,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.headlineMedium,
        )
        Spacer(modifier = Modifier.height(dimens.spacingSmall))

        Row(verticalAlignment = Alignment.CenterVertically) {
            // split always yields at least one element, so ratingValue is the text before the
            // first slash, or the whole string when there is none. "7.5/10" becomes "7.5".
            movie?.rating?.let { rating ->
                val ratingValue = rating.split("/").firstOrNull() ?: rating
                val ratingDouble = ratingValue.toDoubleOrNull()
                // The badge appears only for a positive number. "0" or text that does not parse,
                // for example "N/A", shows nothing, and the trailing spacer is skipped too.
                if (ratingDouble != null && ratingDouble > 0.0) {
                    Box(
                        modifier = Modifier
                            .background(
                                Color.Red.copy(alpha = 0.8f),
                                RoundedCornerShape(dimens.spacingExtraSmall)
                            )
                            .border(2.dp, Color.Red, RoundedCornerShape(dimens.spacingExtraSmall))
                            .padding(
                                horizontal = dimens.spacingExtraSmall,
                                vertical = dimens.spacingExtraSmall / 2
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = ratingValue,
                            color = Color.White,
                            style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Bold)
                        )
                    }
                    Spacer(modifier = Modifier.width(dimens.spacingSmall))
                }
            }

            // Year and genre each show only when non-null, so the row collapses when both are
            // missing.
            movie?.year?.let {
                Text(
                    text = it,
                    color = Color.White.copy(alpha = 0.7f),
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(modifier = Modifier.width(dimens.spacingMedium))
            }
            movie?.genre?.let {
                Text(
                    text = it,
                    color = Color.White.copy(alpha = 0.7f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        Spacer(modifier = Modifier.height(dimens.spacingMedium))

        // Director and cast lines, each with its own spacer, are emitted only when present; the
        // plot always shows, with a fallback text when null.
        movie?.director?.let {
            Text(
                text = "Yönetmen: $it",
                color = Color.White.copy(alpha = 0.8f),
                style = MaterialTheme.typography.labelMedium
            )
            Spacer(modifier = Modifier.height(dimens.spacingExtraSmall))
        }
        movie?.cast?.let {
            Text(
                text = "Oyuncular: $it",
                color = Color.White.copy(alpha = 0.8f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.labelMedium
            )
            Spacer(modifier = Modifier.height(dimens.spacingSmall))
        }

        // Capped at four lines so the panel fits in its half of the screen.
        Text(
            text = movie?.plot ?: "Film özeti bulunamadı.",
            color = Color.White.copy(alpha = 0.8f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 4,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * One poster tile in the grid. The opt-in is required by basicMarquee on the title. onClick
 * receives the movie id and is not called when the id is null. onFocusChanged reports this movie
 * when the tile gains focus. isFocusedManually, set by the caller from its own index, chooses the
 * highlighted colors and the border.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MovieCard(
    movie: com.ixvitro.data.model.Movie,
    dimens: com.ixvitro.ui.theme.DimensInstance,
    onClick: (String) -> Unit,
    focusRequester: FocusRequester,
    isFocusedManually: Boolean,
    onFocusChanged: (com.ixvitro.data.model.Movie) -> Unit
) {
    LaunchedEffect(isFocusedManually) {
    }

    // The shape is remembered once per card, so a later change to dimens.spacingSmall does not
    // reshape an existing card.
    val cardShape = remember { RoundedCornerShape(dimens.spacingSmall) }

    // The four colors animate over 150 ms between the highlighted and normal looks whenever
    // isFocusedManually flips.
    val borderColor by animateColorAsState(
        targetValue = if (isFocusedManually) Orange else Color.Transparent,
        animationSpec = tween(durationMillis = 150),
        label = "movieCardBorderColor"
    )

    val cardBackgroundColor by animateColorAsState(
        targetValue = if (isFocusedManually) Color.White else MaterialTheme.colorScheme.surface,
        animationSpec = tween(durationMillis = 150),
        label = "cardBackgroundColor"
    )

    val nameTextColor by animateColorAsState(
        targetValue = if (isFocusedManually) Color.Black else MaterialTheme.colorScheme.onSurface,
        animationSpec = tween(durationMillis = 150),
        label = "nameTextColor"
    )

    val yearTextColor by animateColorAsState(
        targetValue = (if (isFocusedManually) Color.Black else MaterialTheme.colorScheme.onSurface)
            .copy(alpha = 0.7f),
        animationSpec = tween(durationMillis = 150),
        label = "yearTextColor"
    )

    // Fixed tone for tiles that are not highlighted. When highlighted, the container uses the
    // animated white instead.
    val customGrayBordoColor = Color(0xFF4A4245)

    // The outer Box carries the requester that the screen's handlers call. Only gaining focus is
    // reported to the caller; losing focus is ignored.
    Box(
        modifier = Modifier
            .width(dimens.tvContentCardWidth)
            .height(dimens.tvContentCardHeight)
            .focusRequester(focusRequester)
            .onFocusChanged { focusState ->
                if (focusState.isFocused) {
                    onFocusChanged(movie)
                }
            }
            .semantics {
                contentDescription = "${movie.name} filmi"
            }
    ) {
        // Card clicks use the same id guard as the D-pad Center key in the screen.
        Card(
            onClick = {
                movie.id?.let { onClick(it) }
            },
            modifier = Modifier.fillMaxSize(),
            shape = cardShape,
            colors = CardDefaults.cardColors(
                containerColor = if (isFocusedManually) cardBackgroundColor else customGrayBordoColor
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = dimens.elevationMedium)
        ) {
            // weight(1f) gives the poster all the height left above the title column, and clip
            // keeps the image inside the rounded corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .clip(cardShape)
            ) {
                AsyncImage(
                    model = movie.coverBig,
                    contentDescription = "${movie.name} Posteri",
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Gray.copy(alpha = 0.2f))
                )

                // Rating alanı (üst sağ köşe)
                movie.rating?.let { rating ->
                    val ratingValue = rating.split("/").firstOrNull() ?: rating
                    // Same parsing as in the details panel; here the badge sits in the poster's
                    // top-right corner with the larger corner radius.
                    val ratingDouble = ratingValue.toDoubleOrNull()

                    if (ratingDouble != null && ratingDouble > 0.0) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(dimens.spacingExtraSmall)
                                .background(Color.Red.copy(alpha = 0.8f), RoundedCornerShape(dimens.spacingSmall))
                                .border(2.dp, Color.Red, RoundedCornerShape(dimens.spacingSmall))
                                .padding(
                                    horizontal = dimens.spacingExtraSmall,
                                    vertical = dimens.spacingExtraSmall / 2
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = ratingValue,
                                color = Color.White,
                                style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Bold)
                            )
                        }
                    }
                }
            }

            // Film adı ve yıl (alt kısım)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimens.spacingExtraSmall)
                    .background(if (isFocusedManually) Color.White else customGrayBordoColor.copy(alpha = 0.7f)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // basicMarquee scrolls a title too long for the card width, so maxLines and the
                // ellipsis apply only to text it does not scroll.
                Text(
                    text = movie.name ?: "Bilinmeyen Film",
                    color = nameTextColor,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimens.spacingExtraSmall)
                        .basicMarquee(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = if (isFocusedManually) FontWeight.Bold else FontWeight.Normal
                    )
                )
                movie.year?.let {
                    Text(
                        text = it,
                        modifier = Modifier.fillMaxWidth(),
                        color = yearTextColor,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }

        // The border overlay exists only while the card is highlighted, so only its animation from
        // transparent toward Orange is visible; matchParentSize draws it over the whole card.
        if (isFocusedManually) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .border(2.dp, borderColor, cardShape)
            )
        }
    }
}
