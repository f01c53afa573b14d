/*
 * Shows a series' title and plot near the top of the detail list, with spacing above, between and
 * below them, and uses fixed fallback text when either field is null.
 */
package com.ixvitro.ui.series.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.ixvitro.data.model.SeriesItem
import com.ixvitro.ui.theme.DimensInstance

class SeriesDetailInfoItem(
    private val dimens: DimensInstance,
    private val series: SeriesItem
) {


    @Composable
    fun LazyItemScope.Content() {
        // Large gap before the title, small between title and plot, medium after, all taken from
        // dimens.
        Spacer(Modifier.height(dimens.spacingLarge))
        Text(
            text = series.name ?: "Bilinmeyen Dizi",
            style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
            color = MaterialTheme.colorScheme.onBackground
        )
        Spacer(Modifier.height(dimens.spacingSmall))
        // The plot is capped at four lines and ends in an ellipsis when longer; 0.8 alpha dims it
        // relative to the title.
        Text(
            text = series.plot ?: "Özet bulunamadı.",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.8f),
            maxLines = 4,
            overflow = TextOverflow.Ellipsis
        )
        Spacer(Modifier.height(dimens.spacingMedium))

    }
}
