/*
 * Shows one series on a remote-driven screen: a backdrop, a metadata header, a row of action
 * buttons, and a lazy list of seasons whose rows hold episode buttons, with an action menu under
 * the focused season. Series data come from SeriesViewModel flows collected as state, and episode
 * lists come from getEpisodesForSeasonFlow, read with first() whenever a key needs them. One key
 * handler on the root Box tracks a focus group and a season and episode index. An effect turns
 * index changes into scrolling and focus requests, and onFocusChanged callbacks write those values
 * back. Playback navigates to the player route with an encoded URL and a start position in
 * milliseconds.
 */
package com.ixvitro.ui.series.detail

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.ixvitro.data.model.StreamItem
import com.ixvitro.ui.navigation.Screen
import com.ixvitro.ui.series.SeriesViewModel
import com.ixvitro.ui.theme.DimensInstance
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

private const val TAG = "SeriesDetailScreen"

// --- Bölüm Menüsü Composable'ı ---
@Composable
fun EpisodeMenu(
    episode: StreamItem,
    onPlay: () -> Unit,
    onContinue: () -> Unit,
    onRestart: () -> Unit,
    onRemoveFromHistory: () -> Unit,
    isWatched: Boolean,
    hasPlaybackHistory: Boolean,
    focusRequesters: Map<String, FocusRequester>,
    dimens: DimensInstance
) {
    val coroutineScope = rememberCoroutineScope()

    // Dinamik focus kayması için focus requester'lar
    val playButtonRequester = remember { focusRequesters["play"] ?: FocusRequester() }
    // Each requester, including the play one above, is taken from the caller's map by key, so the
    // screen and this menu share the same objects. A missing key falls back to a new requester.
    // remember has no key, so the requester picked on first composition stays for the menu's
    // lifetime even if the map changes.
    val continueButtonRequester = remember { focusRequesters["continue"] ?: FocusRequester() }
    val restartButtonRequester = remember { focusRequesters["restart"] ?: FocusRequester() }
    val removeButtonRequester = remember { focusRequesters["remove"] ?: FocusRequester() }

    // Menü açıldığında dinamik focus ata
    LaunchedEffect(hasPlaybackHistory, isWatched) {
        // Waits 100 ms before asking for focus. The effect restarts, and picks a target again,
        // whenever hasPlaybackHistory or isWatched changes.
        delay(100.milliseconds) // Kısa gecikme ekle
        when {
            // The target always matches what the layout below composes: "Devam Et" exists only
            // with history on an unwatched episode, and "Oynat" otherwise. For example, with
            // history and isWatched true, "Oynat" gets focus.
            hasPlaybackHistory && !isWatched -> {
                continueButtonRequester.requestFocus()
            }
            else -> {
                playButtonRequester.requestFocus()
            }
        }
    }

    // A full-size Box with CenterEnd places the panel at the right edge of the space the season
    // column gives it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.CenterEnd
    ) {
        // The panel is 70% of an episode card wide and 95% of the available height. clip comes
        // before the rectangular background, so the background is drawn with rounded corners.
        // padding comes last, so it insets the content rather than the panel.
        Column(
            modifier = Modifier
                .width(dimens.episodeCardWidth * 0.7f)
                .fillMaxHeight(0.95f)
                .clip(RoundedCornerShape(dimens.spacingExtraSmall))
                .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.9f), RectangleShape)
                .padding(dimens.spacingSmall),
            verticalArrangement = Arrangement.spacedBy(dimens.spacingExtraSmall),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The first line shows episode.num followed by the fixed word "Bölüm", cut to one
            // line.
            Text(
                text = "${episode.num}. Bölüm",
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall
            )
            // A null episode name falls back to the fixed label "Aksiyonlar".
            Text(
                text = episode.name ?: "Aksiyonlar",
                modifier = Modifier.padding(bottom = dimens.spacingExtraSmall),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelSmall
            )

            // There are two layouts. History on an unwatched episode offers continue and restart.
            // Any other case, including history on a watched episode, offers only "Oynat".
            if (hasPlaybackHistory && !isWatched) {
                MenuButton(
                    text = "Devam Et",
                    icon = Icons.Default.PlayArrow,
                    onClick = onContinue,
                    focusRequester = continueButtonRequester,
                    dimens = dimens
                )
                MenuButton(
                    text = "Baştan Başlat",
                    icon = Icons.Default.Refresh,
                    onClick = onRestart,
                    focusRequester = restartButtonRequester,
                    dimens = dimens
                )
            } else {
                MenuButton(
                    text = "Oynat",
                    icon = Icons.Default.PlayArrow,
                    onClick = onPlay,
                    focusRequester = playButtonRequester,
                    dimens = dimens
                )
            }

            // Geçmişten kaldırma butonu sadece watch history varsa göster
            if (hasPlaybackHistory) {
                // This button is shown whenever there is history, watched or not. isDestructive
                // gives it the error colours in MenuButton.
                MenuButton(
                    text = "Geçmişten Kaldır",
                    icon = Icons.Default.Delete,
                    onClick = onRemoveFromHistory,
                    isDestructive = true,
                    focusRequester = removeButtonRequester,
                    dimens = dimens
                )
            }
        }
    }
}

/**
 * A full-width text button with an icon and a label, whose container colour follows its own focus,
 * tracked locally through onFocusChanged.
 */
@Composable
fun MenuButton(
    text: String,
    icon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isDestructive: Boolean = false,
    focusRequester: FocusRequester?,
    dimens: DimensInstance
) {
    // A local focus flag. Only this button's colours depend on it.
    var isFocused by remember { mutableStateOf(false) }

    // Checked in this order: destructive and focused gives solid error, destructive alone gives
    // error at 60%, focused alone gives white at 40%, and anything else gives surfaceVariant. The
    // destructive cases come first, so a focused destructive button never gets the white
    // highlight.
    val containerColor = when {
        isDestructive && isFocused -> MaterialTheme.colorScheme.error
        isDestructive -> MaterialTheme.colorScheme.error.copy(alpha = 0.6f)
        isFocused -> Color.White.copy(alpha = 0.4f)
        else -> MaterialTheme.colorScheme.surfaceVariant
    }

    // The content colour depends only on isDestructive, not on focus.
    val contentColor =
        if (isDestructive) MaterialTheme.colorScheme.onError else MaterialTheme.colorScheme.onSurface

    // The caller's modifier comes first. In the episode row the caller passes a fixed width, so
    // fillMaxWidth then fills only that width. The height is 95% of dimens.buttonHeight.
    var finalModifier = modifier
        .fillMaxWidth(1f)
        .height(dimens.buttonHeight * 0.95f)

    // focusRequester'ı sadece null değilse ekle
    if (focusRequester != null) {
        // Without a requester the button can still be reached by the default focus search, but
        // code cannot move focus to it.
        finalModifier = finalModifier.focusRequester(focusRequester)
    }
    // This is added after the optional requester. Each focus change updates isFocused, and the
    // next recomposition picks a new containerColor from it.
    finalModifier = finalModifier.onFocusChanged { isFocused = it.isFocused }

    // buttonColors gives this TextButton filled-button colours, so the container colour worked out
    // above is drawn.
    TextButton(
        onClick = onClick,
        modifier = finalModifier,
        shape = MaterialTheme.shapes.small,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor
        )
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label doubles as the icon's content description.
            Icon(
                imageVector = icon,
                contentDescription = text,
                modifier = Modifier.size(dimens.iconSizeSmall)
            )
            Spacer(Modifier.width(dimens.spacingSmall))
            Text(
                text = text,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}

/**
 * seriesId only drives the load request. Everything shown comes from the view model's
 * selected-series flows.
 */
@Composable
fun SeriesDetailScreen(
    seriesId: String,
    viewModel: SeriesViewModel,
    navController: NavHostController,
    dimens: DimensInstance
) {
    val context = LocalContext.current
    // The selected series, its seasons and the loading flag are view-model flows collected as
    // state, so each emission recomposes the screen.
    val item by viewModel.selectedSeriesForDetail.collectAsState()
    val seasons by viewModel.seasonsForSelectedSeriesDetail.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    // The scroll state of the season list. Its item index equals the season index, because the
    // list holds nothing but the seasons.
    val lazyColumnState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current

    // Screen height in dp, used to size the header (40%) and the gradient end (50%).
    val screenHeightDp = LocalConfiguration.current.screenHeightDp.toFloat()

    // Tells which area has focus, BottomButtons or SeasonsContent. The key handler branches on it,
    // and the focus callbacks and handler branches set it. It starts at BottomButtons to match the
    // initial focus on the play button.
    var currentFocusedGroup by remember { mutableStateOf(FocusGroup.BottomButtons) }

    // Requesters for the four action buttons. The key handler uses them to cycle focus left and
    // right.
    val playButtonRequester = remember { FocusRequester() }
    val startOverButtonRequester = remember { FocusRequester() }
    val toggleFavoriteButtonRequester = remember { FocusRequester() }
    val deleteHistoryButtonRequester = remember { FocusRequester() }

    // Bölüm menüsünün focus requester'ları
    val menuFocusRequesters = remember {
        // Handed to EpisodeMenu under these keys. They are remembered once, so the same requesters
        // survive the menu being opened and closed.
        mapOf(
            "play" to FocusRequester(),
            "continue" to FocusRequester(),
            "restart" to FocusRequester(),
            "remove" to FocusRequester()
        )
    }

    // Each flag mirrors one action button's focus. The Left and Right branches read them to know
    // which button focus is moving from.
    var playButtonFocused by remember { mutableStateOf(false) }
    var startOverButtonFocused by remember { mutableStateOf(false) }
    var favoriteButtonFocused by remember { mutableStateOf(false) }
    var deleteHistoryButtonFocused by remember { mutableStateOf(false) }

    // True while the plot text has focus. It both expands the plot and stops Down from jumping
    // into the seasons.
    var seriesDescriptionFocused by remember { mutableStateOf(false) }
    // The focused season and episode, with -1 meaning no episode is focused. A write to either
    // restarts the focus-tracking effect, which scrolls to the matching episode and focuses it.
    var focusedSeasonIndex by remember { mutableStateOf(-1) }
    var focusedEpisodeIndex by remember { mutableStateOf(-1) }
    var totalEpisodesForFocusedSeason by remember { mutableStateOf(-1) }
    // The episode whose action menu is open. When it is non-null, the key handler switches into
    // menu mode and EpisodeMenu appears under the focused season.
    var selectedEpisodeForMenu by remember { mutableStateOf<StreamItem?>(null) }

    // One requester per (seasonIndex, episodeIndex) pair, created when that episode's button is
    // first composed. A pair gets an entry only once its button has been composed, which is why
    // the lookups below handle null.
    val episodeFocusRequesters = remember { mutableStateMapOf<Pair<Int, Int>, FocusRequester>() }

    // The scroll state for each season row, keyed by season index, so the focus effect can scroll
    // a row it does not own.
    val seasonLazyRowStates = remember { mutableStateMapOf<Int, LazyListState>() }

    val isFavorite by viewModel.isFavoriteForSelectedSeries.collectAsState()
    // The last played episode of this series, or null.
    val lastPlayedEpisode by viewModel.lastPlayedEpisode.collectAsState()
    // The flow is rebuilt only when the last played episode changes, so collectAsState does not
    // resubscribe on every recomposition. With no last episode, or a null flow from
    // isEpisodeWatched, the value stays false.
    val isEpisodeCompletedFlow = remember(lastPlayedEpisode) {
        lastPlayedEpisode?.let { viewModel.isEpisodeWatched(it) } ?: flowOf(false)
    }
    val isEpisodeCompleted by isEpisodeCompletedFlow.collectAsState(initial = false)
    // History means a saved position above zero. A null episode counts as 0, so the result is
    // false. For example, 95 seconds gives true.
    val hasPlaybackHistory by remember(lastPlayedEpisode) {
        derivedStateOf { (lastPlayedEpisode?.lastPlayedPositionSeconds ?: 0L) > 0L }
    }
    // The next episode is looked up only once the last one is completed. Otherwise the flow emits
    // null and nextEpisodeInline stays null.
    val nextEpisodeFlow = remember(lastPlayedEpisode, isEpisodeCompleted) {
        if (lastPlayedEpisode != null && isEpisodeCompleted) {
            viewModel.getNextEpisode(lastPlayedEpisode!!)
        } else {
            flowOf(null)
        }
    }
    val nextEpisodeInline by nextEpisodeFlow.collectAsState(initial = null)

    // The label covers three cases. Unfinished history gives "Devam Et S{season}B{episode}".
    // Completed history with a next episode gives "Sıradaki Bölümü Oynat". Everything else gives
    // "Oynat".
    val playButtonText by remember(lastPlayedEpisode, hasPlaybackHistory, isEpisodeCompleted, nextEpisodeInline) {
        derivedStateOf {
            when {
                hasPlaybackHistory && !isEpisodeCompleted -> {
                    // Examples: "3" stays "3". "season_12" is not all digits, so the part after
                    // the last "_" gives "12". "S2" has no "_" and becomes "2" once non-digits are
                    // dropped; with episode 5 the label reads "Devam Et S2B5".
                    val rawSeason = lastPlayedEpisode?.seasonNumber
                        ?.takeIf { it.isNotBlank() } ?: ""
                    // Sezon numarası yalnızca rakam değilse "_" sonrası son parçanın rakamları alınır
                    val seasonNum = if (rawSeason.all { it.isDigit() }) rawSeason
                    else rawSeason.split("_").lastOrNull()?.filter { it.isDigit() } ?: ""
                    "Devam Et S${seasonNum}B${lastPlayedEpisode?.episodeNumber ?: ""}"
                }
                // Completed history with no next episode falls through to "Oynat", and the button
                // then plays the first episode.
                hasPlaybackHistory && isEpisodeCompleted && nextEpisodeInline != null -> "Sıradaki Bölümü Oynat"
                else -> "Oynat"
            }
        }
    }

    // Asks the view model to select the series. This runs again only when seriesId changes.
    LaunchedEffect(seriesId) { viewModel.setSelectedSeriesForDetail(seriesId) }

    // Puts focus on the play button once the series is loaded. The job runs in the screen's scope,
    // so a change of item or isLoading does not cancel a focus request already started. Until the
    // episodes are downloaded there is no play button, and "Listeme Ekle" takes the focus instead.
    LaunchedEffect(item, isLoading) {
        if (!isLoading && item != null) {
            coroutineScope.launch {
                // The fallback target is the one action button composed without any condition once
                // item is non-null, so it always has a node to focus.
                try { playButtonRequester.requestFocus() } catch (e: IllegalStateException) { toggleFavoriteButtonRequester.requestFocus() }
                // The group is set after the request, so it names the button row whichever path
                // was taken.
                currentFocusedGroup = FocusGroup.BottomButtons
            }
        }
    }

    // Bölüm odak takibi
    LaunchedEffect(focusedSeasonIndex, focusedEpisodeIndex) {
        // Acts only when both indices are set. Resetting them to -1 on a return to the buttons
        // does nothing here.
        if (focusedSeasonIndex != -1 && focusedEpisodeIndex != -1) {
            coroutineScope.launch {
                // The order matters: first the season row is brought into the column, then the
                // episode into its row, so the episode's button has been composed when its
                // requester is looked up. The season index doubles as the column's item index.
                lazyColumnState.animateScrollToItem(focusedSeasonIndex)
                seasonLazyRowStates[focusedSeasonIndex]?.animateScrollToItem(focusedEpisodeIndex)
                val episodeRequester = episodeFocusRequesters[focusedSeasonIndex to focusedEpisodeIndex]
                // If the button was never composed, its requester is absent, so focus goes back to
                // the play button and the group is reset.
                if (episodeRequester != null) {
                    episodeRequester.requestFocus()
                } else {
                    playButtonRequester.requestFocus()
                    currentFocusedGroup = FocusGroup.BottomButtons
                }
            }
        }
    }

    // The flow of the first season's episodes, or an empty list when there are no seasons.
    // firstEpisode is what play starts without history, and together with lastPlayedEpisode it
    // decides whether the play button is shown.
    val episodesForFirstSeason = remember(seasons) {
        seasons.firstOrNull()?.let { viewModel.getEpisodesForSeasonFlow(it.id) } ?: flowOf(
            emptyList()
        )
    }
    val collectedEpisodes by episodesForFirstSeason.collectAsState(initial = emptyList())
    val firstEpisode = collectedEpisodes.firstOrNull()

    // Opens the player for an episode. The stream URL is URL-encoded as UTF-8 because it travels
    // inside a navigation route, along with the "series" type and the episode id. The start
    // position is in milliseconds.
    fun playEpisode(episode: StreamItem, startPositionMs: Long) {
        val encodedUrl = URLEncoder.encode(episode.url ?: "", StandardCharsets.UTF_8.toString())
        navController.navigate(
            Screen.MovieSeriePlayer.createRoute(encodedUrl, "series", startPositionMs, episode.id)
        )
    }

    // Kumanda tuşlarıyla odak gezinmesi
    val keyEventHandler = { event: KeyEvent ->
        if (event.type == KeyEventType.KeyDown) {
            // Returning true consumes a key; false leaves it to other handlers and the default
            // focus search. Only KeyDown is examined, and every KeyUp returns false. While a menu
            // is open this branch runs and all normal navigation below is skipped.
            if (selectedEpisodeForMenu != null) {
                when (event.key) {
                    // Back or Left closes the menu. The episode's requester is read before the
                    // menu is cleared, so focus can return to the episode that opened it. The
                    // request is launched rather than run inline.
                    Key.Back, Key.DirectionLeft -> {
                        val episodeRequester = episodeFocusRequesters[focusedSeasonIndex to focusedEpisodeIndex]
                        selectedEpisodeForMenu = null
                        coroutineScope.launch { episodeRequester?.requestFocus() }
                        true
                    }
                    // Up and Down move between menu buttons through the focus manager and are
                    // consumed, so they never change the focused season. Other keys are left
                    // unconsumed.
                    Key.DirectionDown -> {
                        focusManager.moveFocus(FocusDirection.Down)
                        true
                    }
                    Key.DirectionUp -> {
                        focusManager.moveFocus(FocusDirection.Up)
                        true
                    }
                    else -> false
                }
            } else {
                // Normal navigation. Each key below either moves the season and episode indices,
                // moves focus among the action buttons, or returns false.
                when (event.key) {
                    Key.DirectionUp -> {
                        // Outside the seasons, Up is left to the default focus search.
                        if (currentFocusedGroup != FocusGroup.SeasonsContent) {
                            false
                        } else {
                            // From the first season, or with no season index, Up leaves the list:
                            // focus returns to play and both indices reset to -1.
                            if (focusedSeasonIndex <= 0) {
                                coroutineScope.launch { playButtonRequester.requestFocus() }
                                currentFocusedGroup = FocusGroup.BottomButtons
                                focusedSeasonIndex = -1
                                focusedEpisodeIndex = -1
                            } else {
                                // Up loads the previous season's episodes once with first() and
                                // keeps the same column, clamped into range. For example, episode
                                // index 7 with 5 episodes in the previous season becomes 4. The
                                // episode index is written before the season index, and both
                                // writes feed the focus effect.
                                val newSeasonIndex = focusedSeasonIndex - 1
                                coroutineScope.launch {
                                    val episodes = seasons.getOrNull(newSeasonIndex)
                                        ?.let { viewModel.getEpisodesForSeasonFlow(it.id).first() }
                                        .orEmpty()
                                    if (episodes.isNotEmpty()) {
                                        totalEpisodesForFocusedSeason = episodes.size
                                        focusedEpisodeIndex = focusedEpisodeIndex.coerceIn(0, episodes.size - 1)
                                        focusedSeasonIndex = newSeasonIndex
                                    } else {
                                        // An empty previous season sends focus to the play button
                                        // instead.
                                        playButtonRequester.requestFocus()
                                        currentFocusedGroup = FocusGroup.BottomButtons
                                        focusedSeasonIndex = -1
                                        focusedEpisodeIndex = -1
                                    }
                                }
                            }
                            // The key is consumed at once, even though the move happens later
                            // inside the launched coroutine.
                            true
                        }
                    }
                    // From the bottom buttons, Down enters the first episode of the first season,
                    // but only if that season has episodes. The key is consumed either way. From
                    // the description, Down is left to the default focus search.
                    Key.DirectionDown -> {
                        if (currentFocusedGroup == FocusGroup.BottomButtons && !seriesDescriptionFocused) {
                            val firstSeason = seasons.firstOrNull()
                            // With no seasons nothing moves, yet the true below still consumes
                            // Down.
                            if (firstSeason != null) {
                                coroutineScope.launch {
                                    val episodes = viewModel.getEpisodesForSeasonFlow(firstSeason.id).first()
                                    if (episodes.isNotEmpty()) {
                                        totalEpisodesForFocusedSeason = episodes.size
                                        // The group and indices are set together only after the
                                        // episodes are known, so the focus effect starts from the
                                        // valid pair (0, 0).
                                        currentFocusedGroup = FocusGroup.SeasonsContent
                                        focusedSeasonIndex = 0
                                        focusedEpisodeIndex = 0
                                    }
                                }
                            }
                            true
                        } else if (currentFocusedGroup != FocusGroup.SeasonsContent ||
                            focusedSeasonIndex >= seasons.size - 1
                        ) {
                            // Down is passed on outside the seasons and on the last season. For
                            // example, with 3 seasons a focused index of 2 equals size - 1, so the
                            // result is false.
                            false
                        } else {
                            // Down moves to the next season with the same column, clamped. An
                            // empty next season leaves focus and indices unchanged, while the key
                            // is still consumed.
                            val newSeasonIndex = focusedSeasonIndex + 1
                            coroutineScope.launch {
                                val season = seasons.getOrNull(newSeasonIndex) ?: return@launch
                                val episodes = viewModel.getEpisodesForSeasonFlow(season.id).first()
                                if (episodes.isNotEmpty()) {
                                    totalEpisodesForFocusedSeason = episodes.size
                                    focusedEpisodeIndex = focusedEpisodeIndex.coerceIn(0, episodes.size - 1)
                                    focusedSeasonIndex = newSeasonIndex
                                }
                            }
                            true
                        }
                    }
                    // In the bottom buttons Right cycles play, start over, favorite, delete
                    // history, then back to play. A button is skipped under the same condition
                    // that hides it: play needs a last played or a first episode, start over
                    // needs unfinished history, and delete needs history.
                    Key.DirectionRight -> {
                        if (currentFocusedGroup != FocusGroup.SeasonsContent) {
                            if (currentFocusedGroup == FocusGroup.BottomButtons) {
                                // If none of the four focus flags is set, for example while the
                                // plot text has focus, Right is consumed and focus stays where it
                                // is.
                                if (playButtonFocused) {
                                    (if (hasPlaybackHistory && !isEpisodeCompleted) startOverButtonRequester
                                    else toggleFavoriteButtonRequester).requestFocus()
                                } else if (startOverButtonFocused) {
                                    // Start over exists only with history, and the favourite
                                    // button is always composed, so this move always has a target.
                                    toggleFavoriteButtonRequester.requestFocus()
                                } else if (favoriteButtonFocused) {
                                    (if (hasPlaybackHistory) deleteHistoryButtonRequester
                                    else if ((lastPlayedEpisode ?: firstEpisode) != null) playButtonRequester
                                    else null)?.requestFocus()
                                } else if (deleteHistoryButtonFocused) {
                                    // From delete history the cycle wraps to play. Play is present
                                    // here, because delete needs a lastPlayedEpisode and that
                                    // alone shows play.
                                    playButtonRequester.requestFocus()
                                }
                                true
                            } else {
                                false
                            }
                        } else {
                            // Inside a season, Right re-reads that season's episodes and moves one
                            // episode right, stopping at the last one. For example, with 6
                            // episodes, index 5 stays 5. The key is consumed either way.
                            coroutineScope.launch {
                                val season = seasons.getOrNull(focusedSeasonIndex) ?: return@launch
                                val episodes = viewModel.getEpisodesForSeasonFlow(season.id).first()
                                totalEpisodesForFocusedSeason = episodes.size
                                if (focusedEpisodeIndex < episodes.size - 1) {
                                    focusedEpisodeIndex += 1
                                }
                            }
                            true
                        }
                    }
                    // Left runs the Right cycle in reverse. Play goes to delete history, or to
                    // favourite without history. Start over goes to play. Favourite goes to start
                    // over or play. Delete history goes to favourite.
                    Key.DirectionLeft -> {
                        if (currentFocusedGroup != FocusGroup.SeasonsContent) {
                            if (currentFocusedGroup == FocusGroup.BottomButtons) {
                                if (playButtonFocused) {
                                    (if (hasPlaybackHistory) deleteHistoryButtonRequester
                                    else toggleFavoriteButtonRequester).requestFocus()
                                } else if (startOverButtonFocused) {
                                    // Start over is shown only with history, which implies a
                                    // lastPlayedEpisode, so play is present.
                                    playButtonRequester.requestFocus()
                                } else if (favoriteButtonFocused) {
                                    (if (hasPlaybackHistory && !isEpisodeCompleted) startOverButtonRequester
                                    else if ((lastPlayedEpisode ?: firstEpisode) != null) playButtonRequester
                                    else null)?.requestFocus()
                                } else if (deleteHistoryButtonFocused) {
                                    toggleFavoriteButtonRequester.requestFocus()
                                }
                                true
                            } else {
                                // A group other than BottomButtons and SeasonsContent passes Left
                                // on.
                                false
                            }
                        } else if (focusedEpisodeIndex <= 0) {
                            // At the first episode of a season, Left wraps to the last episode of
                            // the previous season. For example, season index 2 at episode 0, with
                            // 8 episodes in season 1, becomes (1, 7). An empty previous season
                            // leaves everything as it is.
                            if (focusedSeasonIndex > 0) {
                                val newSeasonIndex = focusedSeasonIndex - 1
                                coroutineScope.launch {
                                    val season = seasons.getOrNull(newSeasonIndex) ?: return@launch
                                    val episodes = viewModel.getEpisodesForSeasonFlow(season.id).first()
                                    if (episodes.isNotEmpty()) {
                                        totalEpisodesForFocusedSeason = episodes.size
                                        focusedEpisodeIndex = episodes.size - 1
                                        focusedSeasonIndex = newSeasonIndex
                                    }
                                }
                            } else {
                                // At the first episode of the first season, Left leaves the list
                                // for the play button.
                                coroutineScope.launch { playButtonRequester.requestFocus() }
                                currentFocusedGroup = FocusGroup.BottomButtons
                                focusedSeasonIndex = -1
                                focusedEpisodeIndex = -1
                            }
                            true
                        } else {
                            // A plain step left within the row. The focus effect then scrolls to
                            // that episode and focuses it.
                            focusedEpisodeIndex -= 1
                            true
                        }
                    }
                    Key.Enter -> {
                        // Enter in the seasons opens the menu for the episode at the current
                        // indices, read fresh from that season's flow. An index out of range opens
                        // nothing.
                        if (currentFocusedGroup == FocusGroup.SeasonsContent) {
                            if (focusedSeasonIndex != -1 && focusedEpisodeIndex != -1) {
                                coroutineScope.launch {
                                    val season = seasons.getOrNull(focusedSeasonIndex) ?: return@launch
                                    val episode = viewModel.getEpisodesForSeasonFlow(season.id).first()
                                        .getOrNull(focusedEpisodeIndex)
                                    if (episode != null) {
                                        selectedEpisodeForMenu = episode
                                    }
                                }
                            }
                            true
                        } else {
                            false
                        }
                    }
                    // Back outside the seasons leaves the screen. Inside the seasons it returns to
                    // the play button and clears the indices. Back is always consumed.
                    Key.Back -> {
                        if (currentFocusedGroup != FocusGroup.SeasonsContent) {
                            navController.popBackStack()
                        } else {
                            coroutineScope.launch {
                                playButtonRequester.requestFocus()
                                currentFocusedGroup = FocusGroup.BottomButtons
                                focusedSeasonIndex = -1
                                focusedEpisodeIndex = -1
                            }
                        }
                        true
                    }
                    else -> false
                }
            }
        } else {
            false
        }
    }

    // Until the series is loaded, only a spinner or a message is shown. The early return skips the
    // layout, while the state and effects above are still set up on every pass.
    if (item == null) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            if (isLoading) CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
            else Text(
                "Dizi yükleniyor veya bulunamadı...",
                color = MaterialTheme.colorScheme.onBackground
            )
        }
        return
    }

    // item is a delegated property, so it cannot be smart-cast after the null check. !! reads it
    // once for the rest of the layout.
    val seriesItem = item!!

    // The key handler sits on the root Box, so it sees keys that focused descendants leave
    // unconsumed.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .onKeyEvent(keyEventHandler)
    ) {
        // The backdrop is the first backdrop path if there is one, otherwise the cover. It is
        // overlaid with a vertical gradient from transparent at the top to background at 90% at
        // half the screen height. The gradient's default clamp keeps everything below that point
        // at the end colour.
        AsyncImage(
            model = seriesItem.backdropPath?.firstOrNull() ?: seriesItem.cover,
            contentDescription = seriesItem.name ?: "Dizi Posteri",
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center),
            contentScale = ContentScale.Crop
        )

        // Arka plan görseli üzerindeki gradyan
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            MaterialTheme.colorScheme.background.copy(alpha = 0.9f)
                        ),
                        startY = 0f,
                        endY = with(LocalDensity.current) { (0.5f * screenHeightDp).dp.toPx() }
                    )
                )
        )

        // The content column holds a fixed-height header, then the action row, then the season
        // list filling the remaining height.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .padding(horizontal = dimens.spacingLarge)
        ) {
            // The header is 40% of the screen height, for example 288 dp on a 720 dp screen.
            // Content beyond that gets no more room.
            Column(
                modifier = Modifier
                    .height((0.4f * screenHeightDp).dp)
                    .fillMaxWidth()
            ) {
                Text(
                    text = seriesItem.name ?: "Bilinmeyen Dizi",
                    modifier = Modifier.padding(top = dimens.spacingLarge, bottom = dimens.spacingSmall),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.headlineLarge.copy(fontWeight = FontWeight.SemiBold)
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(dimens.spacingSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The year is the text before the first "-", so "2019-05-01" gives "2019". A
                    // date with no "-" is shown whole.
                    val year = seriesItem.releaseDate?.split("-")?.firstOrNull()
                    if (year != null) {
                        Text(
                            text = year,
                            color = MaterialTheme.colorScheme.onBackground,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                    // A rating of "0" or a blank rating counts as absent and is hidden.
                    val rating = seriesItem.rating?.takeIf { it.isNotBlank() && it != "0" }
                    if (rating != null) {
                        Text(
                            text = "\u2b50 $rating/10",
                            color = MaterialTheme.colorScheme.onBackground,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                    val director = seriesItem.director?.takeIf { it.isNotBlank() }
                    if (director != null) {
                        Text(
                            text = "Yönetmen: $director",
                            color = MaterialTheme.colorScheme.onBackground,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }
                val genre = seriesItem.genre?.takeIf { it.isNotBlank() }
                if (genre != null) {
                    Text(
                        text = "Tür: $genre",
                        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                val cast = seriesItem.cast?.takeIf { it.isNotBlank() }
                if (cast != null) {
                    Text(
                        text = "Oyuncular: $cast",
                        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                Spacer(modifier = Modifier.height(dimens.spacingMedium))
                // Odaklanınca özet tamamen açılır
                Text(
                    text = seriesItem.plot ?: "Özet bulunamadı.",
                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusChanged { seriesDescriptionFocused = it.isFocused }
                        .focusable(),
                    color = MaterialTheme.colorScheme.onBackground,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (seriesDescriptionFocused) Int.MAX_VALUE else 3,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // Alt butonlar
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = dimens.spacingExtraSmall)
                    .height(dimens.spacingSmall + dimens.buttonHeight)
                    .background(
                        MaterialTheme.colorScheme.surface.copy(alpha = 0.6f),
                        RoundedCornerShape(dimens.spacingSmall)
                    )
                    .graphicsLayer { clip = true }
                    .padding(horizontal = dimens.spacingMedium, vertical = dimens.spacingSmall)
            ) {
                // Optional buttons simply drop out of this row. The key handler skips them using
                // the same conditions that hide them.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Play is shown when there is either a last played episode or a first-season
                    // episode to start.
                    if ((lastPlayedEpisode ?: firstEpisode) != null) {
                        TextButton(
                            onClick = {
                                val episode = when {
                                    // The episode is chosen by the same cases as playButtonText.
                                    // Unfinished history resumes the last episode, finished
                                    // history with a next episode plays that one, and anything
                                    // else plays the first episode. The start is the chosen
                                    // episode's own saved position, so 95 s becomes 95000 ms.
                                    hasPlaybackHistory && !isEpisodeCompleted -> lastPlayedEpisode
                                    hasPlaybackHistory && isEpisodeCompleted && nextEpisodeInline != null -> nextEpisodeInline
                                    else -> firstEpisode
                                }
                                if (episode != null) {
                                    val encodedUrl = URLEncoder.encode(
                                        episode.url ?: "",
                                        StandardCharsets.UTF_8.toString()
                                    )
                                    navController.navigate(
                                        Screen.MovieSeriePlayer.createRoute(
                                            encodedUrl,
                                            "series",
                                            episode.lastPlayedPositionSeconds * 1000L,
                                            episode.id
                                        )
                                    )
                                }
                            },
                            modifier = Modifier
                                .focusRequester(playButtonRequester)
                                .onFocusChanged {
                                    // Besides setting the colour, focus here marks the
                                    // BottomButtons group, which the Left and Right cycle relies
                                    // on.
                                    playButtonFocused = it.isFocused
                                    if (it.isFocused) {
                                        currentFocusedGroup = FocusGroup.BottomButtons
                                    }
                                }
                                .onKeyEvent {
                                    // This only shows a toast with the next episode's name. It
                                    // returns false, so the Enter press is not consumed here.
                                    if (it.key == Key.Enter && it.type == KeyEventType.KeyDown && isEpisodeCompleted && nextEpisodeInline != null) {
                                        Toast.makeText(
                                            context,
                                            "Sıradaki bölüm: ${nextEpisodeInline?.name}",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                    false
                                },
                            shape = RoundedCornerShape(dimens.spacingSmall),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = if (playButtonFocused) {
                                    MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.9f)
                                } else {
                                    MaterialTheme.colorScheme.primary.copy(alpha = 0.2f)
                                },
                                contentColor = Color.White
                            )
                        ) {
                            Icon(
                                imageVector = Icons.Default.PlayArrow,
                                contentDescription = "Oynat",
                                modifier = Modifier.size(dimens.iconSizeSmall)
                            )
                            Spacer(Modifier.width(dimens.spacingSmall))
                            Text(
                                text = playButtonText,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.labelMedium
                            )
                        }
                    }
                    Spacer(modifier = Modifier.width(dimens.spacingMedium))

                    // "BAŞTAN BAŞLA" BUTONU
                    if (hasPlaybackHistory && !isEpisodeCompleted) {
                        // Start over plays the last episode from position 0 and then clears its
                        // saved history. A missing URL shows a toast instead.
                        TextButton(
                            onClick = {
                                val url = lastPlayedEpisode?.url
                                if (!url.isNullOrEmpty()) {
                                    val encodedUrl = URLEncoder.encode(
                                        lastPlayedEpisode!!.url,
                                        StandardCharsets.UTF_8.toString()
                                    )
                                    navController.navigate(
                                        Screen.MovieSeriePlayer.createRoute(
                                            encodedUrl,
                                            "series",
                                            0L,
                                            lastPlayedEpisode!!.id
                                        )
                                    )
                                    // History is cleared only when a URL was found, so a failed
                                    // start keeps the saved position.
                                    viewModel.clearEpisodePlaybackHistoryInDetail(lastPlayedEpisode!!.id)
                                } else {
                                    Toast.makeText(context, "Oynatma URL'si bulunamadı.", Toast.LENGTH_SHORT).show()
                                }
                            },
                            modifier = Modifier
                                .focusRequester(startOverButtonRequester)
                                .onFocusChanged {
                                    // As with play, focus here also sets the group to
                                    // BottomButtons.
                                    startOverButtonFocused = it.isFocused
                                    if (it.isFocused) {
                                        currentFocusedGroup = FocusGroup.BottomButtons
                                    }
                                },
                            colors = ButtonDefaults.buttonColors(
                                contentColor = Color.White.copy(alpha = 0.8f)
                            )
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    imageVector = Icons.Default.Refresh,
                                    contentDescription = "Baştan Oynat",
                                    modifier = Modifier.size(24.dp)
                                )
                                Spacer(Modifier.width(dimens.spacingSmall))
                                Text(
                                    text = "Baştan Oynat",
                                    style = MaterialTheme.typography.bodyLarge
                                )
                            }
                        }
                    }
                    // Weighted spacers on both sides of the favourite button share the leftover
                    // width equally.
                    Spacer(modifier = Modifier.weight(1f))

                    // LİSTEME EKLE BUTONU
                    TextButton(
                        onClick = {
                            viewModel.toggleFavoriteStatusForSelectedSeries()
                            Toast.makeText(
                                context,
                                if (isFavorite) "${seriesItem.name} listenizden çıkarıldı."
                                else "${seriesItem.name} listenize eklendi.",
                                Toast.LENGTH_SHORT
                            ).show()
                        },
                        modifier = Modifier
                            .focusRequester(toggleFavoriteButtonRequester)
                            .onFocusChanged {
                                // This button is composed whenever the series is shown. That makes
                                // it the fallback focus target and a stop the Left and Right cycle
                                // can always reach.
                                favoriteButtonFocused = it.isFocused
                                if (it.isFocused) {
                                    currentFocusedGroup = FocusGroup.BottomButtons
                                }
                            },
                        colors = ButtonDefaults.buttonColors(
                            contentColor = if (isFavorite) Color(0xFFFF4081) else Color.White.copy(alpha = 0.8f)
                        )
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                imageVector = if (isFavorite) Icons.Default.Remove else Icons.Default.Add,
                                contentDescription = if (isFavorite) "Listemden Çıkar" else "Listeme Ekle",
                                modifier = Modifier.size(24.dp)
                            )
                            Spacer(Modifier.width(dimens.spacingSmall))
                            // The label and icon follow isFavorite. The toast in onClick reads
                            // isFavorite at click time, so a true value gives the removal text.
                            Text(
                                text = if (isFavorite) "Listemde" else "Listeme Ekle",
                                style = MaterialTheme.typography.bodyLarge
                            )
                        }
                    }
                    Spacer(modifier = Modifier.weight(1f))

                    // The same condition as hasPlaybackHistory, written out directly on
                    // lastPlayedEpisode.
                    if (lastPlayedEpisode != null && (lastPlayedEpisode?.lastPlayedPositionSeconds ?: 0L) > 0L) {
                        // Clears the last played episode's history and shows its name in a toast.
                        TextButton(
                            onClick = {
                                viewModel.clearEpisodePlaybackHistoryInDetail(lastPlayedEpisode!!.id)
                                Toast.makeText(
                                    context,
                                    "${lastPlayedEpisode?.name} geçmişten kaldırıldı.",
                                    Toast.LENGTH_SHORT
                                ).show()
                            },
                            modifier = Modifier
                                .focusRequester(deleteHistoryButtonRequester)
                                .onFocusChanged {
                                    deleteHistoryButtonFocused = it.isFocused
                                    if (it.isFocused) {
                                        currentFocusedGroup = FocusGroup.BottomButtons
                                    }
                                },
                            colors = ButtonDefaults.buttonColors(
                                contentColor = MaterialTheme.colorScheme.error
                            )
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    imageVector = Icons.Default.Delete,
                                    contentDescription = "Geçmişten Kaldır",
                                    modifier = Modifier.size(24.dp)
                                )
                                Spacer(Modifier.width(dimens.spacingSmall))
                                Text(
                                    text = "Geçmişten Kaldır",
                                    style = MaterialTheme.typography.bodyLarge
                                )
                            }
                        }
                    }
                }
            }

            // SEZON VE BÖLÜM LİSTESİ
            LazyColumn(
                modifier = Modifier.fillMaxHeight(),
                state = lazyColumnState,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // One item per season, in the order of the seasons list. This index is the season
                // index used everywhere else.
                itemsIndexed(seasons) { seasonIndex, season ->
                    val episodesForSeason by remember(season.id) {
                        // The flow is remembered per season id, so the row does not resubscribe on
                        // each recomposition.
                        viewModel.getEpisodesForSeasonFlow(season.id)
                    }.collectAsState(initial = emptyList())

                    // Created on the row's first composition and kept in the map. Its scroll
                    // position survives the row leaving the viewport, and the focus effect can
                    // reach it by index.
                    val seasonRowState = seasonLazyRowStates.getOrPut(seasonIndex) { LazyListState() }

                    Column(modifier = Modifier.fillMaxWidth()) {
                        LazyRow(
                            state = seasonRowState,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = dimens.spacingSmall),
                            horizontalArrangement = Arrangement.spacedBy(dimens.spacingSmall)
                        ) {
                            // One button per episode. Its positions match those the key handler
                            // reads from the same season flow.
                            itemsIndexed(episodesForSeason) { episodeIndex, episode ->
                                val episodeFocusRequester =
                                    episodeFocusRequesters.getOrPut(seasonIndex to episodeIndex) { FocusRequester() }

                                // Clicking an episode opens its menu, the same as Enter in the key
                                // handler.
                                MenuButton(
                                    text = episode.name ?: "${episode.num}. Bölüm",
                                    icon = Icons.Default.PlayArrow,
                                    onClick = { selectedEpisodeForMenu = episode },
                                    modifier = Modifier
                                        .width(dimens.episodeCardWidth)
                                        .onFocusChanged { focusState ->
                                            if (focusState.isFocused) {
                                                // Keeps the indices in step with real focus,
                                                // including moves made by the default focus search.
                                                // Writing them also restarts the focus effect, which
                                                // focuses this same button again.
                                                focusedSeasonIndex = seasonIndex
                                                focusedEpisodeIndex = episodeIndex
                                                totalEpisodesForFocusedSeason = episodesForSeason.size
                                                currentFocusedGroup = FocusGroup.SeasonsContent
                                            }
                                        },
                                    focusRequester = episodeFocusRequester,
                                    dimens = dimens
                                )
                            }
                        }

                        // --- BÖLÜM MENÜSÜ ---
                        val menuEpisode = selectedEpisodeForMenu
                        // The menu is drawn only under the focused season's row, so a season index
                        // of -1 shows no menu.
                        if (menuEpisode != null && seasonIndex == focusedSeasonIndex) {
                            // The watched state of the menu episode. A null flow from
                            // isEpisodeWatched counts as not watched.
                            val menuEpisodeWatched by remember(menuEpisode) {
                                viewModel.isEpisodeWatched(menuEpisode) ?: flowOf(false)
                            }.collectAsState(initial = false)

                            // Each action closes the menu. Continue converts saved seconds to
                            // milliseconds, Restart clears history and then plays from 0, and
                            // Remove clears history, shows a toast and refocuses the episode.
                            // hasPlaybackHistory comes from the episode object captured when the
                            // menu opened.
                            EpisodeMenu(
                                episode = menuEpisode,
                                onPlay = {
                                    selectedEpisodeForMenu = null
                                    playEpisode(menuEpisode, 0L)
                                },
                                onContinue = {
                                    selectedEpisodeForMenu = null
                                    playEpisode(menuEpisode, menuEpisode.lastPlayedPositionSeconds * 1000L)
                                },
                                onRestart = {
                                    selectedEpisodeForMenu = null
                                    viewModel.clearEpisodePlaybackHistoryInDetail(menuEpisode.id)
                                    playEpisode(menuEpisode, 0L)
                                },
                                onRemoveFromHistory = {
                                    viewModel.clearEpisodePlaybackHistoryInDetail(menuEpisode.id)
                                    Toast.makeText(
                                        context,
                                        "${menuEpisode.name} geçmişten kaldırıldı.",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    selectedEpisodeForMenu = null
                                    coroutineScope.launch {
                                        // Focus returns to the episode at the current episode
                                        // index in this season. The request is launched rather
                                        // than run inline.
                                        episodeFocusRequesters[seasonIndex to focusedEpisodeIndex]?.requestFocus()
                                    }
                                },
                                isWatched = menuEpisodeWatched,
                                hasPlaybackHistory = menuEpisode.lastPlayedPositionSeconds > 0L,
                                focusRequesters = menuFocusRequesters,
                                dimens = dimens
                            )
                        }
                    }
                }
            }
        }
    }
}
