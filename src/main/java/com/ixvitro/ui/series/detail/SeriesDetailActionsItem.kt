/*
 * Renders the action row of a series detail list: a play button, an optional restart button, a
 * favorite toggle and an optional clear-history button. Play and restart both URL-encode an
 * episode's stream URL and navigate to the player route with the type "series", a start position
 * and the episode id. Play resumes or starts at zero depending on its label, while restart always
 * starts at zero. The label, target episode, completion flag and last watched episode come from
 * the caller as MutableState, so reading them here recomposes the row when they change.
 */
package com.ixvitro.ui.series.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.ixvitro.data.model.SeriesItem
import com.ixvitro.data.model.StreamItem
import com.ixvitro.ui.navigation.Screen
import com.ixvitro.ui.series.SeriesViewModel
import com.ixvitro.ui.theme.DimensInstance
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * hasPlaybackHistory is a plain Boolean val, so it only changes with a new instance, unlike the
 * MutableState fields.
 */
class SeriesDetailActionsItem(
    private val viewModel: SeriesViewModel,
    private val seriesId: String,
    private val dimens: DimensInstance,
    private val hasPlaybackHistory: Boolean,
    private val playButtonData: MutableState<Pair<String, StreamItem?>>,
    private val navController: NavHostController,
    private val isEpisodeCompleted: MutableState<Boolean>,
    private val lastWatchedEpisode: MutableState<StreamItem?>,
    private val series: SeriesItem
) {


    /**
     * The LazyItemScope receiver means this can only be called from inside a lazy list item.
     */
    @Composable
    fun LazyItemScope.Content() {
        // Starts as false until the stream emits; collection is tied to this composition.
        val isFavorite by viewModel.isSeriesFavorite(seriesId).collectAsState(false)

        Row(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(vertical = dimens.spacingSmall),
            horizontalArrangement = Arrangement.spacedBy(dimens.spacingSmall),
            verticalAlignment = Alignment.Companion.CenterVertically
        ) {

            // The pair holds the button label and the episode it plays, which may be null.
            val (playButtonText, episodeToPlay) = playButtonData.value

            // Does nothing when there is no episode or its URL is null or empty. Example: a label
            // containing "Devam Et" with 95 seconds saved gives startPositionMs 95000; any other
            // label gives 0.
            FilledTonalButton(onClick =   {

                episodeToPlay?.let { episode ->

                    if (!episode.url.isNullOrEmpty()) {
                        // Resume from the saved position only when the button offers to continue
                        val startPositionMs =
                            if (playButtonText.contains("Devam Et")) (episode.lastPlayedPositionSeconds * 1000L) else 0L
                        // Encoding escapes characters such as '/' and '?' so the stream URL
                        // travels as a single route argument.
                        val encodedUrl = URLEncoder.encode(
                            episode.url,
                            StandardCharsets.UTF_8.toString()
                        )

                        navController.navigate(
                            Screen.MovieSeriePlayer.createRoute(
                                encodedUrl,
                                "series",
                                startPositionMs,
                                episode.id
                            )
                        )
                    }
                }
            }) {
                Icon(Icons.Default.PlayArrow, contentDescription = null)
                Spacer(Modifier.Companion.width(dimens.spacingSmall))
                Text(playButtonText, maxLines = 1)
            }
            // The weighted spacer takes the leftover width, pushing the remaining buttons to the
            // row's end.
            Spacer(Modifier.Companion.weight(1f))

            // Restart the last watched episode from the beginning
            if (hasPlaybackHistory && !isEpisodeCompleted.value) {
                // Plays lastWatchedEpisode, which can differ from episodeToPlay, always from 0 ms;
                // a missing episode or empty URL is ignored.
                OutlinedIconButton(
                    onClick = {
                        lastWatchedEpisode.value?.let { episode ->

                            if (!episode.url.isNullOrEmpty()) {
                                val encodedUrl = URLEncoder.encode(
                                    episode.url,
                                    StandardCharsets.UTF_8.toString()
                                )
                                navController.navigate(
                                    Screen.MovieSeriePlayer.createRoute(
                                        encodedUrl,
                                        "series",
                                        0L,
                                        episode.id
                                    )
                                )
                            }
                        }
                    },
                ) {

                    Text("Bölümü Yeniden Başlat")
                }
            }

            // The toggle acts on the view model's selected series, while the icon and tint follow
            // the isFavorite stream, so the icon changes only when that stream emits.
            IconButton( onClick = { viewModel.toggleFavoriteStatusForSelectedSeries() }) {
                Icon(
                    if (isFavorite) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                    contentDescription = "Favori Ekle/Kaldır",
                    tint = if (isFavorite) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onBackground
                )
            }

            // Shown whenever history exists, even when the episode is completed; the clear call
            // uses series.seriesId.
            if (hasPlaybackHistory) {
                IconButton(
                    onClick = {
                        viewModel.clearAllEpisodePlaybackHistoryForSeries(series.seriesId)
                    },
                ) {

                    Text("İzlemeyi Temizle")
                }
            }
        }
    }
}
