/*
 * Draws the bold white title for the series results, styled the same way as the movies header.
 */
package com.ixvitro.ui.screens.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.ixvitro.ui.theme.DimensInstance

@Composable
internal fun LazyItemScope.SeriesSectionHeader(dimens: DimensInstance) {
    Text(
        text = "Diziler",
        style = MaterialTheme.typography.headlineSmall.copy(
            color = Color.White,
            fontWeight = FontWeight.Bold
        ),
        modifier = Modifier.padding(top = dimens.spacingLarge, bottom = dimens.spacingMedium)
    )
}
