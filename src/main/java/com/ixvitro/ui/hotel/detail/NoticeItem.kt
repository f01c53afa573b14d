/*
 * Shows a fixed, centered notice sentence as a lazy-list item, preceded by a spacingMedium gap.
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
import androidx.compose.ui.text.style.TextAlign

import com.ixvitro.ui.theme.DimensInstance

/**
 * Notice item
 */
internal class NoticeItem internal constructor(
    private val dimens: DimensInstance,
    private val isTelevision: Boolean
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // This gap is spacingMedium, unlike the spacingLarge gaps that open the divider and the
        // expenses header.
        Spacer(modifier = Modifier.height(dimens.spacingMedium))
        // TV uses bodyLarge and phones use bodySmall. Full width plus TextAlign.Center centers
        // each wrapped line across the row, and horizontal padding of spacingMedium keeps the
        // lines off both edges.
        Text(
            text = "Faturanız otelden ayrılırken kesilecektir. Detaylı döküm için resepsiyon ile iletişime geçebilirsiniz.",
            style = if (isTelevision) MaterialTheme.typography.bodyLarge else MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth(fraction = 1f)
                .padding(horizontal = dimens.spacingMedium)
        )
    }
}
