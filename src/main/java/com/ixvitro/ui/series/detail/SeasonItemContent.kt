/*
 * Builds the body of one season entry in a lazy list on a series detail screen. The class holds
 * the season list and shared dependencies, so invoke can be called with just a position. invoke
 * looks the season up by position, collects that season's episodes from the view model as state,
 * and shows them as a horizontal row of cards. Clicking a card navigates to the player.
 */
package com.ixvitro.ui.series.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.ixvitro.data.model.SeasonItem
import com.ixvitro.data.model.SeriesItem
import com.ixvitro.data.model.StreamItem
import com.ixvitro.ui.navigation.Screen
import com.ixvitro.ui.series.SeriesViewModel
import com.ixvitro.ui.theme.DimensInstance
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class SeasonItemContent(
    private val items: List<SeasonItem>,
    private val dimens: DimensInstance,
    private val viewModel: SeriesViewModel,
    private val series: SeriesItem,
    private val navController: NavHostController
) {
    // Renders one season: its title and a horizontal row of its episodes.
    @Composable
    operator fun invoke(itemScope: LazyItemScope, seasonPosition: Int) {
        // seasonPosition must be a valid index into items, or this throws
        // IndexOutOfBoundsException.
        val season: SeasonItem = items[seasonPosition]
        val seasonId = season.id
        Column(
            modifier = Modifier
                .fillMaxWidth(fraction = 1.0f)
                .padding(horizontal = 0.dp, vertical = dimens.spacingSmall)
        ) {
            // The heading shows the season number followed by a fixed label, with small spacing
            // below it before the episode row.
            Text(
                text = "${season.seasonNumber} Sezon",
                modifier = Modifier.padding(bottom = dimens.spacingSmall),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium
            )
            // The row starts empty and fills in when the flow emits. collectAsState recomposes on
            // each new episode list.
            val episodes by viewModel.getEpisodesForSeasonFlow(seasonId = seasonId)
                .collectAsState(initial = emptyList())
            LazyRow(
                modifier = Modifier.fillMaxWidth(fraction = 1.0f),
                contentPadding = PaddingValues(horizontal = dimens.spacingExtraSmall),
                horizontalArrangement = Arrangement.spacedBy(space = dimens.spacingMedium)
            ) {
                // With a null key, cards are tracked by position, and NullContentType gives all
                // cards one content type. On click, the episode URL is URL-encoded as UTF-8, or an
                // empty string is used when it is null. lastPlayedPositionSeconds is turned into
                // milliseconds, so 90 becomes 90000. The app then navigates to the player route
                // with category "series".
                items(items = episodes, key = null, contentType = NullContentType) { episode ->
                    MobileEpisodeCard(
                        dimens = dimens,
                        episode = episode,
                        seasons = season,
                        seriesName = series.name ?: "Bilinmeyen Dizi",
                        isSelected = false,
                        onClick = { clickedEpisode: StreamItem ->
                            navController.navigate(
                                Screen.MovieSeriePlayer.createRoute(
                                    videoUrl = URLEncoder.encode(clickedEpisode.url ?: "", StandardCharsets.UTF_8.toString()),
                                    categoryType = "series",
                                    startPosition = clickedEpisode.lastPlayedPositionSeconds * 1000L,
                                    movieId = clickedEpisode.id
                                )
                            )
                        }
                    )
                }
            }
        }
    }
}
