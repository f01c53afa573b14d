/*
 * Draws the bold white title above the movie results; as a LazyItemScope extension, it can only be
 * called from inside a lazy list item.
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
internal fun LazyItemScope.MoviesSectionHeader(dimens: DimensInstance) {
    Text(
        text = "Filmler",
        style = MaterialTheme.typography.headlineSmall.copy(
            color = Color.White,
            fontWeight = FontWeight.Bold
        ),
        modifier = Modifier.padding(bottom = dimens.spacingMedium)
    )
}
