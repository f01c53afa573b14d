/*
 * Draws a separator as a lazy-list item: a spacingLarge gap, then a 1 dp line, then a spacingSmall
 * gap.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ixvitro.ui.theme.DimensInstance

/**
 * Divider item
 */
internal class DividerItem internal constructor(private val dimens: DimensInstance) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // All gap sizes come from the injected DimensInstance, so they follow whatever values the
        // theme supplies.
        Spacer(modifier = Modifier.height(dimens.spacingLarge))
        // The line takes the theme's onSurfaceVariant color with its alpha set to 0.5.
        HorizontalDivider(
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
        )
        Spacer(modifier = Modifier.height(dimens.spacingSmall))
    }
}
