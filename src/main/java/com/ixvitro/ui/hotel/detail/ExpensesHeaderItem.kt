/*
 * Shows the expenses section heading as a lazy-list item. It is a spacingLarge gap followed by a
 * full-width, medium-weight heading whose text style depends on isTelevision.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import com.ixvitro.ui.theme.DimensInstance

/**
 * Expenses header item
 */
internal class ExpensesHeaderItem internal constructor(
    private val dimens: DimensInstance,
    private val isTelevision: Boolean
) {
    /**
     * fillMaxWidth(1f) lets the heading span the whole row, and its bottom padding of spacingSmall
     * sets the gap before whatever item follows.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The spacer sits above the text, so this gap separates the header from the preceding item
        // rather than from the rows below it.
        Spacer(modifier = Modifier.height(dimens.spacingLarge))
        // TV uses headlineSmall, which is larger than the phone's titleLarge, as the title item does.
        Text(
            text = "Harcama Detayları:",
            style = if (isTelevision) MaterialTheme.typography.headlineSmall else MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight.Medium,
            modifier = Modifier
                .fillMaxWidth(fraction = 1f)
                .padding(
                    bottom = dimens.spacingSmall
                )
        )
    }
}
