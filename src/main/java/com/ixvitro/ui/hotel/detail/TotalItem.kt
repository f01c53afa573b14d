/*
 * Shows the total as a lazy-list item: a label at the start and the amount at the end. Both are
 * semi-bold and share the same TV or phone text style.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

/**
 * Total item
 */
internal class TotalItem internal constructor(private val isTelevision: Boolean) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // SpaceBetween across the full width pushes the label to the start and the amount to the
        // end, and CenterVertically lines them up if their heights differ.
        Row(
            modifier = Modifier.fillMaxWidth(fraction = 1f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "TOPLAM TUTAR:",
                style = if (isTelevision) MaterialTheme.typography.headlineSmall else MaterialTheme.typography.titleLarge,
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.SemiBold
            )
            // The amount is a fixed string in this code and is drawn in the theme's tertiary
            // color, while the label uses onBackground.
            Text(
                text = "1.680,50 TL",
                style = if (isTelevision) MaterialTheme.typography.headlineSmall else MaterialTheme.typography.titleLarge,
                color = MaterialTheme.colorScheme.tertiary,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
