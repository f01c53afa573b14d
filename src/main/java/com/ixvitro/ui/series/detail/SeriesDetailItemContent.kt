/*
 * Renders one season entry of a series detail list: a header with the season number and an episode
 * counter, then a horizontal row of episode cards. The invoke method runs for one list index. It
 * reads that season from items, collects the season's episodes from the view model as Compose
 * state, and registers the row's scroll state in lazyRowStates under the same index. Only the
 * focused season and episode indices are read here, for the counter. They, the other focus state,
 * the requesters, the navigation controller and the coroutine scope are handed on to
 * SeasonEpisodesRowContent, which builds the cards.
 */
package com.ixvitro.ui.series.detail

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavHostController
import com.ixvitro.data.model.SeasonItem
import com.ixvitro.data.model.SeriesItem
import com.ixvitro.ui.series.SeriesViewModel
import com.ixvitro.ui.theme.DimensInstance
import kotlinx.coroutines.CoroutineScope

class SeriesDetailItemContent(
    private val items: List<SeasonItem>,
    private val viewModel: SeriesViewModel,
    private val lazyRowStates: MutableMap<Int, LazyListState>,
    private val dimens: DimensInstance,
    private val focusedSeasonIndex: MutableState<Int>,
    private val focusedEpisodeIndex: MutableState<Int>,
    private val allEpisodeFocusRequesters: MutableMap<Int, FocusRequester>,
    private val series: SeriesItem,
    private val menuFocusRequesters: Map<String, FocusRequester>,
    private val totalEpisodesForFocusedSeason: MutableState<Int>,
    private val currentFocusedGroup: MutableState<Int>,
    private val selectedEpisodeForMenu: MutableState<Int?>,
    private val navController: NavHostController,
    private val coroutineScope: CoroutineScope,
    private val context: Context
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        val season: SeasonItem = items.get(index)
        // Keyed on season.id, so the flow is requested once per season and rebuilt only if a
        // different season lands at this index, not on every recomposition.
        val episodesFlow = remember(season.id) { viewModel.getEpisodesForSeasonFlow(season.id) }
        // Starts as an empty list, so the counter and the episode row stay hidden until the flow
        // first emits.
        val episodes by episodesFlow.collectAsState(initial = emptyList())

        // Remembered per item, so the row keeps its scroll position across recompositions.
        val rowListState: LazyListState = rememberLazyListState()
        // Runs on every composition; put replaces whatever state was stored earlier for this
        // index.
        lazyRowStates.put(index, rowListState)

        Column(Modifier.fillMaxWidth()) {
            Row(
                Modifier.fillMaxWidth().padding(
                    start = dimens.spacingSmall,
                    end = dimens.spacingSmall,
                    bottom = dimens.spacingSmall
                ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "${season.seasonNumber}. Sezon",
                    Modifier.weight(1f),
                    MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                )
                if (!episodes.isEmpty()) {
                    // Shows the focused episode position while this season has focus, otherwise loaded/total episodes.
                    val episodeInfoCounterText: String
                    // A focusedEpisodeIndex of -1 means no episode is focused and falls back to
                    // the loaded count; with index 2 focused and 10 episodes loaded it shows 3/10.
                    if (focusedSeasonIndex.value == index && focusedEpisodeIndex.value != -1) {
                        episodeInfoCounterText = ((focusedEpisodeIndex.value + 1).toString() + "/" + episodes.size)
                    } else {
                        // With episodeCount 12 and 8 episodes loaded this shows 8/12; a null
                        // episodeCount yields 8/8.
                        val totalEpisodeCountForSeason = season.episodeCount ?: episodes.size
                        episodeInfoCounterText = (episodes.size.toString() + "/" + totalEpisodeCountForSeason)
                    }
                    Text(
                        episodeInfoCounterText,
                        Modifier.padding(start = dimens.spacingMedium),
                        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
                        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                    )
                }
            }
            // Uses the same empty check as the header counter, so the row and the counter appear
            // together.
            if (!episodes.isEmpty()) {
                LazyRow(
                    Modifier.fillMaxWidth().height(dimens.episodeCardHeight),
                    rowListState,
                    PaddingValues(horizontal = dimens.spacingExtraSmall),
                    horizontalArrangement = Arrangement.spacedBy(dimens.spacingSmall),
                    content = SeasonEpisodesRowContent(
                        episodes,
                        dimens,
                        index,
                        allEpisodeFocusRequesters,
                        series,
                        season,
                        viewModel,
                        menuFocusRequesters,
                        focusedSeasonIndex,
                        focusedEpisodeIndex,
                        totalEpisodesForFocusedSeason,
                        currentFocusedGroup,
                        selectedEpisodeForMenu,
                        navController,
                        coroutineScope,
                        context
                    )
                )
            }
        }
    }
}
