/*
 * Shows the bold page title as a lazy-list item, with a spacingSmall gap below it.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import com.ixvitro.ui.theme.DimensInstance

/**
 * Title item
 */
internal class TitleItem internal constructor(
    private val isTelevision: Boolean,
    private val dimens: DimensInstance
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // TV uses headlineMedium, not the headlineSmall that the expenses header and the total use
        // on TV; on phones all three use titleLarge. Unlike the expenses header, this text has no
        // fillMaxWidth, so it takes only the width of its text.
        Text(
            text = "Güncel Fatura Detayları",
            style = if (isTelevision) MaterialTheme.typography.headlineMedium else MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(
                bottom = dimens.spacingSmall
            )
        )
    }
}
