/*
 * Draws one clickable episode tile. It works out a label from the episode's number fields and a
 * watch-progress fraction from its saved position and duration. It then stacks the cover image, an
 * optional progress bar, a text overlay and a watched check mark inside a Surface. Clicking hands
 * the episode back to the caller. The watched flag comes from a flow on the view model, and that
 * flow is collected while the card stays composed.
 */
package com.ixvitro.ui.series.detail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.ixvitro.data.model.SeasonItem
import com.ixvitro.data.model.SeriesItem
import com.ixvitro.data.model.StreamItem
import com.ixvitro.ui.series.SeriesViewModel
import com.ixvitro.ui.theme.DSD_DarkOutline
import com.ixvitro.ui.theme.DimensInstance

private const val TAG_EPISODE_CARD = "EpisodeCard"

@Suppress("FunctionName")
@Composable
fun EpisodeCard(
    dimens: DimensInstance,
    episode: StreamItem,
    seriesName: String,
    seasons: SeasonItem,
    seriesItem: SeriesItem,
    isFocused: Boolean,
    focusRequester: FocusRequester,
    onClick: (StreamItem) -> Unit,
    viewModel: SeriesViewModel,
    modifier: Modifier = Modifier
) {
    // A non-blank episodeNumber string wins over the numeric num. padStart only pads up to two
    // characters, so "3" becomes "03", "12" stays "12" and "123" is left unchanged. When neither
    // field is set the value is null, which selects the fallback label.
    val episodeNumText = when {
        !episode.episodeNumber.isNullOrBlank() -> episode.episodeNumber.padStart(2, '0')
        episode.num != null -> episode.num.toString().padStart(2, '0') // Eğer string değilse to string lazım
        else -> null
    }

    // 2. Bölüm numarasını ekrana basacağımız tam metin (Not: "Bölüm {num}")
    val displayEpisodeText = if (episodeNumText != null) "Bölüm $episodeNumText" else "Bölüm Bilgisi Yok"

    // İlerleme çubuğu için oranı hesapla
    val progress = if (episode.mediaDurationSeconds > 0) {
        (episode.lastPlayedPositionSeconds.toFloat() / episode.mediaDurationSeconds.toFloat())
    } else {
        // There is no clamp here, so a saved position beyond the duration gives a fraction above
        // 1. The check at the progress bar filters that case out.
        0f // Süre yoksa veya 0 ise ilerleme 0 kabul edilir.
    }

    // The transparent branch is never drawn, because the border below is only built when the card
    // is focused.
    val borderColor = if (isFocused) DSD_DarkOutline else Color.Transparent

    // The tile is 1.5 times the configured episode card width. The clip, the shadow and the
    // Surface shape all use the same spacingSmall corner radius, so their outlines match.
    Surface(
        onClick = { onClick(episode) },
        modifier = modifier
            .size((dimens.episodeCardWidth * 1.5f), dimens.episodeCardHeight)
            .clip(RoundedCornerShape(dimens.spacingSmall))
            .shadow(dimens.elevationSmall, RoundedCornerShape(dimens.spacingSmall)),
        shape = RoundedCornerShape(dimens.spacingSmall),
        color = MaterialTheme.colorScheme.surfaceVariant,
        border = if (isFocused) {
            // The stroke is 0.4 of spacingSmall, so a 10.dp spacing gives a 4.dp focus border.
            BorderStroke(
                width = (dimens.spacingSmall * 0.4f),
                brush = SolidColor(borderColor)
            )
        } else {
            null // Odaklanmadıysa sınır yok
        }
    ) {
        // Box draws its children in order. The image sits at the back, then the progress bar and
        // the text column, and the check mark is drawn on top.
        Box(Modifier.fillMaxSize()) {
            // The image source falls back from the episode image to its logo, then to the season
            // cover, and finally to an empty string when none is set. Crop scaling fills the whole
            // tile.
            AsyncImage(
                model = episode.movieImage ?: episode.logoUrl ?: seasons.cover ?: "",
                contentDescription = episode.name ?: "Bölüm",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            // The bar appears only for a partly watched episode. For example, 600 of 2400 seconds
            // gives 0.25 and fills a quarter of the width. A fraction of 0, for an unstarted
            // episode or a missing duration, or of 1 or more hides the bar.
            if (progress > 0f && progress < 1f) {
                // 1. İlerleme Çubuğunu En Alta Yerleştir
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(6.dp)
                        .align(Alignment.BottomCenter)
                        // Çubuğun arka plan rengini hafif şeffaf yapıyoruz
                        .background(Color.Black.copy(alpha = 0.6f))
                ) {
                    // 2. İzlenen Kısmı Çiziyoruz (Progress Bar)
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(progress) // İlerlemeye göre genişliği ayarla
                            .fillMaxHeight()
                            .background(Color.Green),
                    )
                }
            }

            // The caption strip is anchored to the bottom-left corner and spans the full width,
            // with a half-transparent black background so the white text stays readable over the
            // image.
            Column(
                modifier = Modifier
                    .fillMaxWidth()      // Genişliği doldur
                    .align(Alignment.BottomStart)
                    .background(Color.Black.copy(alpha = 0.5f))
                    .padding(dimens.spacingExtraSmall)
            ) {
                // The number label is always shown. Long text is cut to one line with an ellipsis.
                Text(
                    text = displayEpisodeText,
                    style = MaterialTheme.typography.bodySmall,
                    color = Color.White.copy(alpha = 0.8f),
                    maxLines = 1,
                    softWrap = false,
                    overflow = TextOverflow.Ellipsis
                )
                // The title line is left out when the episode has no name.
                episode.name?.let { episodeName ->
                    Text(
                        text = episodeName,
                        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                        color = Color.White,
                        maxLines = 1,
                        softWrap = false,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }

            // TAMAMLANMA (TICK/CHECK) İNDİKATÖRÜ
            val isWatched by viewModel.isEpisodeWatched(episode).collectAsState(initial = false)
            // The check only appears once the flow emits true, since collection starts from false.
            // RoundedCornerShape(50) gives the backing a fully rounded pill or circle.
            if (isWatched) {
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = "Watched",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(dimens.spacingExtraSmall)
                        .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(50))
                        .padding(dimens.spacingExtraSmall / 2),
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}


val tag: String = "AsyncImageDebug"
