/*
 * Renders one episode as a fixed-size, clickable card with a poster area, an optional
 * watch-progress strip and a two-line caption underneath. All content comes from the episode and
 * season items passed in. The card keeps no state of its own, and a tap hands the same episode
 * back through the callback.
 */
package com.ixvitro.ui.series.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.ixvitro.data.model.SeasonItem
import com.ixvitro.data.model.StreamItem
import com.ixvitro.ui.theme.DimensInstance

@Composable
fun MobileEpisodeCard(
    dimens: DimensInstance,
    episode: StreamItem,
    seasons: SeasonItem,
    seriesName: String,
    isSelected: Boolean,
    onClick: (StreamItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // Divides the played position by a fixed 3600, giving the fraction of one hour played. For
    // example, 1800 seconds gives 0.5 and 5400 seconds gives 1.5.
    val progressRatio = episode.lastPlayedPositionSeconds.toFloat() / 3600L

    // The card height is fixed, so the poster gets whatever height the caption column leaves over.
    val cardHeightDp = dimens.episodePosterHeight
    // The clip comes before the background and the click handler, so both the fill and the touch
    // ripple follow the rounded corners.
    Column(
        modifier = modifier
            .width(dimens.episodePosterWidth)
            .height(cardHeightDp)
            .clip(RoundedCornerShape(dimens.spacingSmall))
            .background(MaterialTheme.colorScheme.surface)
            .clickable { onClick(episode) },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A weight of 1f makes the poster box take all the height left after the caption column
        // has measured its own content.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // Poster Image
            var boxImg = episode.movieImage
                ?: episode.logoUrl
                ?: seasons.cover
                ?: seasons.overview
                ?: ""

            // Kotlin string templates render a null name or episode number as the text "null" in
            // this accessibility label.
            val screenText = "${episode.name} - Bölüm ${episode.episodeNumber}"

            // The model is the first non-null value from the episode image, the logo, the season
            // cover and the season overview, or an empty string if all are null. The translucent
            // black background shows behind or instead of the cropped image.
            AsyncImage(
                model = boxImg,
                contentDescription = screenText,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(dimens.spacingSmall))
                    .background(Color.Black.copy(alpha = 0.2f)),
                contentScale = ContentScale.Crop
            )

            // Progress Bar (if watched > 0 but not complete)
            if (progressRatio > 0f && progressRatio < 1f) {
                // The strip is drawn only when the ratio is strictly between 0 and 1, so nothing
                // shows at 0 seconds or at 3600 seconds and beyond. Being in a Box, it overlays
                // the bottom edge of the poster.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(4.dp)
                        .align(Alignment.BottomCenter)
                        .background(Color.Black.copy(alpha = 0.7f))
                ) {
                    // The fill width is the ratio of the strip's width, so a ratio of 0.5 fills
                    // half of it.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(progressRatio)
                            .fillMaxHeight()
                            .background(MaterialTheme.colorScheme.primary)
                    )
                }
            }
        }

        // Episode number and title below the poster
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    MaterialTheme.colorScheme.surface.copy(alpha = 0.8f)
                )
                .padding(horizontal = dimens.spacingExtraSmall, vertical = dimens.spacingExtraSmall),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The episode number goes through toIntOrNull, so "05" shows as 5, while a null or
            // non-numeric value shows "-".
            Text(
                text = "Bölüm ${episode.episodeNumber?.toIntOrNull() ?: "-"}",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // If the name is null, this fallback title is shown instead.
            Text(
                text = episode.name ?: "Bilinmeyen Bölüm",
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }

}
