/*
 * Shows the detail screen for one series and works out which episode its main play button should
 * start. Selecting the series for detail through the view model, keyed by seriesId, loads the
 * selected series and its seasons. Those seasons feed a per-season episode flow that is merged
 * into one flat episode list. From that list the screen picks the episode with the furthest saved
 * playback position and asks whether it is watched, which chooses between a start, continue or
 * next-episode label and target. While loading, or if no series is selected, only a spinner or a
 * message is drawn.
 */
package com.ixvitro.ui.series.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.ixvitro.data.model.StreamItem
import com.ixvitro.ui.series.SeriesViewModel
import com.ixvitro.ui.theme.DimensInstance
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

@Composable
fun MobileSeriesDetailScreen(
    navController: NavHostController,
    dimens: DimensInstance,
    seriesId: String,
    viewModel: SeriesViewModel
) {
    val selectedSeries by viewModel.selectedSeriesForDetail.collectAsState()
    val seasons by viewModel.seasonsForSelectedSeriesDetail.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()

    // Keyed by seriesId, so a new id re-selects the series; on the first frames the collected
    // values may still belong to an earlier selection until the view model updates them.
    LaunchedEffect(seriesId) {
        viewModel.setSelectedSeriesForDetail(seriesId)
    }

    // Rebuilt whenever the seasons list changes, giving one episode flow per season in season
    // order.
    val episodeFlows = remember(seasons) {
        seasons.map { season -> viewModel.getEpisodesForSeasonFlow(season.id) }
    }
    // The empty case still yields a flow that emits an empty list. combine emits only once every
    // season flow has emitted, then again on any update. Flattening keeps season order, so the
    // list's first item is the first episode of the first season.
    val allEpisodesForSeriesFlow = remember(episodeFlows) {
        if (episodeFlows.isEmpty()) {
            flowOf(emptyList<StreamItem>())
        } else {
            combine(episodeFlows) { arrayOfEpisodeLists ->
                arrayOfEpisodeLists.toList().flatten()
            }
        }
    }
    val allEpisodesForSeries by allEpisodesForSeriesFlow.collectAsState(initial = emptyList())
    // Picks by the largest saved position, not by when it was played; episodes at 0 are ignored.
    // For positions 0, 120 and 45 it picks the 120 one, and on a tie the earlier item in the list
    // wins.
    val lastPlayedEpisode by remember(allEpisodesForSeries) {
        derivedStateOf {
            allEpisodesForSeries
                .filter { it.lastPlayedPositionSeconds > 0 }
                .maxByOrNull { it.lastPlayedPositionSeconds }
        }
    }

    // Returning here skips everything below, including the watched-state flow and the play-button
    // derivation, until loading ends.
    if (isLoading) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
        }
        return
    }

    val series = selectedSeries
    if (series == null) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text("Dizi bulunamadı.", color = MaterialTheme.colorScheme.onBackground)
        }
        return
    }

    val hasPlaybackHistory = lastPlayedEpisode != null
    // With no last played episode there is nothing to check, so a constant false stands in and the
    // button never takes the next-episode branch.
    val isEpisodeWatchedFlow = remember(lastPlayedEpisode) {
        lastPlayedEpisode?.let { viewModel.isEpisodeWatched(it) } ?: flowOf(false)
    }
    val isLastPlayedEpisodeCompleted by isEpisodeWatchedFlow.collectAsState(initial = false)

    // Produces a pair of button label and the episode to play. With no history the label is
    // "Oynat" and the target is the first episode, which is null when the list is empty.
    val playButtonData by
        remember(hasPlaybackHistory, isLastPlayedEpisodeCompleted, lastPlayedEpisode, allEpisodesForSeries) {
            derivedStateOf {
                val firstEpisode = allEpisodesForSeries.firstOrNull()
                val lastEpisode = lastPlayedEpisode

                if (!hasPlaybackHistory || lastEpisode == null) {
                    "Oynat" to firstEpisode
                } else {
                    // Keeps only the season digits for the label. "3" stays "3", "season_02" gives
                    // "02", text with no digits gives "", and a blank or null value also gives "".
                    val currentSeason =
                        lastEpisode.seasonNumber?.ifBlank { "" }
                            ?.let {
                                if (it.all(Char::isDigit)) it
                                else it.split("_").lastOrNull()?.filter(Char::isDigit) ?: ""
                            }
                            ?: ""
                    // Used as stored, with no digit filtering, unlike the season number.
                    val currentEpisode = lastEpisode.episodeNumber ?: ""

                    if (!isLastPlayedEpisodeCompleted) {
                        "Devam Et S$currentSeason B$currentEpisode" to lastEpisode
                    } else {
                        // Season numbers are reduced to their digits as in the label above. Episodes
                        // whose season or episode number still gives no integer sort as 0. The sort
                        // is stable, so such items keep their relative list order.
                        val sorted = allEpisodesForSeries.sortedWith(
                            compareBy(
                                {
                                    it.seasonNumber
                                        ?.let { s ->
                                            if (s.all(Char::isDigit)) s
                                            else s.split("_").lastOrNull()?.filter(Char::isDigit)
                                        }
                                        ?.toIntOrNull() ?: 0
                                },
                                { it.episodeNumber?.toIntOrNull() ?: 0 }
                            )
                        )
                        // Matching is by id, so the lookup works on the sorted copy. If the
                        // episode is missing or is last in order, next is null and the button
                        // falls back to "Oynat" with the first episode.
                        val index = sorted.indexOfFirst { it.id == lastEpisode.id }
                        val next = if (index != -1) sorted.getOrNull(index + 1) else null

                        if (next != null) "Sıradaki Bölümü Oynat" to next
                        else "Oynat" to firstEpisode
                    }
                }
            }
        }

    Box(modifier = Modifier.fillMaxSize()) {
        // Full screen cover image as background
        AsyncImage(
            model = series.backdropPath?.firstOrNull() ?: series.cover,
            contentDescription = series.name ?: "Dizi Posteri",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Subtle gradient overlay for better text readability
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            MaterialTheme.colorScheme.background.copy(alpha = 0.9f)
                        ),
                        startY = 0f,
                        endY = 1000f
                    )
                )
        )

        // Rows appear in this order: play row, info row, actions row, then one row per season.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .padding(horizontal = dimens.spacingSmall)
        ) {
            item {
                with(SeriesDetailPlayItem(dimens = dimens, navController = navController)) { Content() }
            }

            item {
                with(SeriesDetailInfoItem(dimens = dimens, series = series)) { Content() }
            }

            item {
                val (playButtonText: String, playTarget: StreamItem?) = playButtonData
                with(SeriesDetailActionsItem(
                    viewModel = viewModel,
                    seriesId = seriesId,
                    dimens = dimens,
                    hasPlaybackHistory = hasPlaybackHistory,
                    playButtonData = mutableStateOf(playButtonText to playTarget),
                    navController = navController,
                    isEpisodeCompleted = mutableStateOf(isLastPlayedEpisodeCompleted),
                    lastWatchedEpisode = mutableStateOf(lastPlayedEpisode),
                    series = series
                )) { Content() }
            }

            // Each season gets its own lazy row, rendered by passing a one-element list that holds
            // only that season.
            items(seasons) { season ->
                SeasonItemContent(
                    items = listOf(season),
                    dimens = dimens,
                    viewModel = viewModel,
                    series = series,
                    navController = navController
                )(this, 0)
            }
        }
    }
}
