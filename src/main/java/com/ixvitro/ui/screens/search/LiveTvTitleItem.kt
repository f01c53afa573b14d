/*
 * Shows the bold white "Canlı TV" heading inside a lazy list item, with large space above it and
 * medium space below.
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
internal fun LazyItemScope.LiveTvTitleItem(dimens: DimensInstance) {
    // The theme's small headline style is copied with only the colour and weight changed, so size
    // and font family still follow MaterialTheme.
    Text(
        text = "Canlı TV",
        modifier = Modifier.padding(top = dimens.spacingLarge, bottom = dimens.spacingMedium),
        style = MaterialTheme.typography.headlineSmall.copy(
            color = Color.White,
            fontWeight = FontWeight.Bold,
        ),
    )
}
