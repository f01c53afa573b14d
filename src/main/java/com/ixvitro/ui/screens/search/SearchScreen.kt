/*
 * Builds the search screen: a query field and, below it, the Movies, Series and Live TV results as
 * horizontal card rows. The screen reads one state object from SearchViewModel and hands each edit
 * straight back through onSearchQueryChanged, so the view model owns both the query and the result
 * lists. The column picks one of three views: the initial prompt, an empty-results message, or a
 * LazyColumn with one heading and one LazyRow for each non-empty list. Card taps are passed to the
 * caller's callbacks. Series taps pass only the series id; movie and live TV taps pass the whole
 * item. Each card tracks its own focus so a white border can mark the selected card on television,
 * where navigation is by focus.
 */
package com.ixvitro.ui.screens.search

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.ixvitro.data.model.Movie
import com.ixvitro.data.model.StreamItem
import com.ixvitro.ui.theme.DimensInstance

/**
 * Used only as the search field's border colour while the field has focus; the unfocused border is
 * Color.Gray.
 */
val DSD_DarkOutline = Color(0xFF656565)

/**
 * Search screen showing Movies, Series and Live TV results for the current query.
 */
@Composable
fun SearchScreen(
    navController: NavController,
    dimens: DimensInstance,
    onMovieClick: (Movie) -> Unit,
    onSeriesClick: (String) -> Unit,
    onLiveTvClick: (StreamItem) -> Unit,
    isTelevision: Boolean,
    viewModel: SearchViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen on each new state the view model emits, so the query
    // text and all three result lists always come from the same state value.
    val uiState by viewModel.uiState.collectAsState()
    // remember keeps the same requester across recompositions, so the requestFocus call below
    // targets the field that is on screen.
    val focusRequester = remember { FocusRequester() }

    // Focus the search field when the screen opens
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once, after the first composition, when focusRequester is
        // already attached to the field, so the field gets focus without a tap or a D-pad move. It
        // does not run again on recomposition.
        focusRequester.requestFocus()
    }

    // The spacingLarge padding applies before fillMaxWidth(0.6f) is measured, so the field takes
    // 60% of the padded width, not of the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimens.spacingLarge)
    ) {
        // Search bar
        FocusableSearchInputField(
            modifier = Modifier
                .fillMaxWidth(0.6f)
                .focusRequester(focusRequester),
            value = uiState.searchQuery,
            onValueChange = { newValue ->
                viewModel.onSearchQueryChanged(newValue)
            },
            placeholderText = "Filmler, diziler veya canlı TV ara...",
            dimens = dimens
        )

        // The results section is shown only when hasSearched is true and the query has at least 3
        // characters. A 2-character query such as "ab" shows the initial prompt even if the state
        // still holds earlier results.
        Spacer(modifier = Modifier.height(dimens.spacingLarge))

        // Search results display section
        if (uiState.hasSearched && uiState.searchQuery.text.length >= 3) {
            // The empty message appears only when all three lists are empty. If any one list has
            // items, only the non-empty sections are drawn.
            if (uiState.movieResults.isEmpty() && uiState.seriesResults.isEmpty() && uiState.liveTvResults.isEmpty()) {
                // Empty State
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // Centred in a Box that fills the space left below the search field.
                    Text(
                        text = "Sonuç bulunamadı.",
                        style = MaterialTheme.typography.headlineMedium.copy(color = Color.White)
                    )
                }
            } else {
                // Results list
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(dimens.spacingLarge)
                ) {
                    // Movies results
                    if (uiState.movieResults.isNotEmpty()) {
                        // The heading and its row are separate LazyColumn items, so
                        // spacedBy(spacingLarge) also puts a gap between the heading and its
                        // cards, on top of the heading's own bottom padding.
                        item {
                            Text(
                                text = "Filmler",
                                modifier = Modifier.padding(bottom = dimens.spacingSmall),
                                style = MaterialTheme.typography.titleMedium,
                                fontWeight = FontWeight.Bold,
                                color = MaterialTheme.colorScheme.primary
                            )
                        }
                        item {
                            // A LazyRow inside a LazyColumn item scrolls on the other axis, so its
                            // height comes from the cards and nesting is allowed.
                            LazyRow(
                                horizontalArrangement = Arrangement.spacedBy(dimens.spacingSmall),
                                contentPadding = PaddingValues(horizontal = dimens.spacingSmall)
                            ) {
                                // Items have no key, so each card's remembered focus state is tied
                                // to its position in the list, not to the movie.
                                items(uiState.movieResults) { movie ->
                                    SearchContentCard(
                                        imageUrl = movie.movieImage,
                                        title = movie.name,
                                        onClick = { onMovieClick(movie) },
                                        dimens = dimens,
                                        isTelevision = isTelevision
                                    )
                                }
                            }
                        }
                    }

                    // Series results
                    if (uiState.seriesResults.isNotEmpty()) {
                        // Same heading-then-row layout as the Movies section. Its cards go to
                        // onSeriesClick with only seriesId.
                        item {
                            Text(
                                text = "Diziler",
                                modifier = Modifier.padding(bottom = dimens.spacingSmall),
                                style = MaterialTheme.typography.titleMedium,
                                fontWeight = FontWeight.Bold,
                                color = MaterialTheme.colorScheme.primary
                            )
                        }
                        item {
                            LazyRow(
                                horizontalArrangement = Arrangement.spacedBy(dimens.spacingSmall),
                                contentPadding = PaddingValues(horizontal = dimens.spacingSmall)
                            ) {
                                // The lambda captures each series, so the tapped card's own
                                // seriesId is sent, not the last one in the list.
                                items(uiState.seriesResults) { series ->
                                    SearchSeriesCard(
                                        imageUrl = series.imageUrl,
                                        title = series.name,
                                        onClick = { onSeriesClick(series.seriesId) },
                                        dimens = dimens,
                                        isTelevision = isTelevision
                                    )
                                }
                            }
                        }
                    }

                    // Live TV results
                    if (uiState.liveTvResults.isNotEmpty()) {
                        // The Live TV section uses the channel's streamIcon as its image and
                        // passes the whole StreamItem to onLiveTvClick.
                        item {
                            Text(
                                text = "Canlı TV",
                                modifier = Modifier.padding(bottom = dimens.spacingSmall),
                                style = MaterialTheme.typography.titleMedium,
                                fontWeight = FontWeight.Bold,
                                color = MaterialTheme.colorScheme.primary
                            )
                        }
                        item {
                            LazyRow(
                                horizontalArrangement = Arrangement.spacedBy(dimens.spacingSmall),
                                contentPadding = PaddingValues(horizontal = dimens.spacingSmall)
                            ) {
                                items(uiState.liveTvResults) { channel ->
                                    SearchLiveTvCard(
                                        imageUrl = channel.streamIcon,
                                        title = channel.name,
                                        onClick = { onLiveTvClick(channel) },
                                        dimens = dimens,
                                        isTelevision = isTelevision
                                    )
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Initial state
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "Arama yapmak için metin girin...",
                    style = MaterialTheme.typography.headlineMedium.copy(color = Color.White)
                )
            }
        }
    }
}

/**
 * Wraps OutlinedTextField with fixed colours. Because value is a TextFieldValue, cursor and
 * selection go round the view model along with the text, and the caller's modifier carries the
 * width and the focus requester.
 */
@Composable
fun FocusableSearchInputField(
    modifier: Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    placeholderText: String,
    dimens: DimensInstance
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholder = { Text(placeholderText) },
        colors = OutlinedTextFieldDefaults.colors(
            cursorColor = Color.White,
            focusedBorderColor = DSD_DarkOutline,
            unfocusedBorderColor = Color.Gray
        )
    )
}

/**
 * The three search card composables below are separate copies with the same layout, so a visual
 * change must be made in each one.
 */
@Composable
fun SearchContentCard(
    imageUrl: String?,
    title: String,
    onClick: () -> Unit,
    dimens: DimensInstance,
    isTelevision: Boolean
) {
    // Set only by the onFocusChanged callback below; it drives the border colour on the next
    // recomposition.
    val isFocused = remember { mutableStateOf(false) }
    // Television builds use the tv card sizes from DimensInstance, and other builds use the
    // regular sizes.
    val cardWidth = if (isTelevision) dimens.tvContentCardWidth else dimens.contentCardWidth
    val cardHeight = if (isTelevision) dimens.tvContentCardHeight else dimens.contentCardHeight

    // The border is always drawn, but it is transparent when the card is not focused. Its width
    // stays the same, so the layout does not shift when focus moves.
    val borderColor = if (isFocused.value) Color.White else Color.Transparent

    // Order matters here. Size comes first so the border and image share it, and onFocusChanged
    // sits before clickable so it sees the focus of the focusable target that clickable adds.
    val boxModifier = Modifier
        .width(cardWidth)
        .height(cardHeight)
        .onFocusChanged {
            // For example, spacingSmall of 10.dp gives a border 3.dp wide (10 × 0.3), with a
            // corner radius of 10.dp.
            isFocused.value = it.isFocused
        }
        .border(dimens.spacingSmall * 0.3f, borderColor, RoundedCornerShape(dimens.spacingSmall))
        .clickable(onClick = onClick)

    // BottomCenter puts the title over the lower edge of the image, not below it, so the card
    // keeps its fixed height.
    Box(
        modifier = boxModifier,
        contentAlignment = Alignment.BottomCenter
    ) {
        // Crop fills the whole card box and cuts off any overflow, so images with different aspect
        // ratios still give cards of the same size.
        AsyncImage(
            model = imageUrl,
            contentDescription = title,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Drawn after the image, so it is painted on top of it.
        Text(
            text = title,
            modifier = Modifier.padding(dimens.spacingSmall),
            color = Color.White,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Same structure as SearchContentCard; used for series results.
 */
@Composable
fun SearchSeriesCard(
    imageUrl: String?,
    title: String,
    onClick: () -> Unit,
    dimens: DimensInstance,
    isTelevision: Boolean
) {
    // Each series card keeps its own focus flag, so only the focused card shows the white border.
    val isFocused = remember { mutableStateOf(false) }
    val cardWidth = if (isTelevision) dimens.tvContentCardWidth else dimens.contentCardWidth
    val cardHeight = if (isTelevision) dimens.tvContentCardHeight else dimens.contentCardHeight

    val borderColor = if (isFocused.value) Color.White else Color.Transparent

    // Same modifier order as the movie card: the focus callback before the clickable, and the
    // border painted after the content, on top of the image.
    val boxModifier = Modifier
        .width(cardWidth)
        .height(cardHeight)
        .onFocusChanged {
            isFocused.value = it.isFocused
        }
        .border(dimens.spacingSmall * 0.3f, borderColor, RoundedCornerShape(dimens.spacingSmall))
        .clickable(onClick = onClick)

    Box(
        modifier = boxModifier,
        contentAlignment = Alignment.BottomCenter
    ) {
        AsyncImage(
            model = imageUrl,
            contentDescription = title,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Text(
            text = title,
            modifier = Modifier.padding(dimens.spacingSmall),
            color = Color.White,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Same structure as the other two cards; used for live TV channels, with the stream icon as the
 * image.
 */
@Composable
fun SearchLiveTvCard(
    imageUrl: String?,
    title: String,
    onClick: () -> Unit,
    dimens: DimensInstance,
    isTelevision: Boolean
) {
    // Each channel card keeps its own focus flag, held by its position in the row.
    val isFocused = remember { mutableStateOf(false) }
    val cardWidth = if (isTelevision) dimens.tvContentCardWidth else dimens.contentCardWidth
    val cardHeight = if (isTelevision) dimens.tvContentCardHeight else dimens.contentCardHeight

    val borderColor = if (isFocused.value) Color.White else Color.Transparent

    // Same sizing, focus, border and click order as the other cards. The tv sizes apply when
    // isTelevision is true.
    val boxModifier = Modifier
        .width(cardWidth)
        .height(cardHeight)
        .onFocusChanged {
            isFocused.value = it.isFocused
        }
        .border(dimens.spacingSmall * 0.3f, borderColor, RoundedCornerShape(dimens.spacingSmall))
        .clickable(onClick = onClick)

    Box(
        modifier = boxModifier,
        contentAlignment = Alignment.BottomCenter
    ) {
        // The channel icon is cropped to fill the card, with the channel name shown over its
        // bottom edge.
        AsyncImage(
            model = imageUrl,
            contentDescription = title,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Text(
            text = title,
            modifier = Modifier.padding(dimens.spacingSmall),
            color = Color.White,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
