/*
 * Shows a single centred message row when the channel list is empty. The row uses the same height
 * and padding as the menu rows, so it lines up with the category entries.
 */
package com.ixvitro.ui.livetv.tv

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import com.ixvitro.ui.theme.DimensInstance

internal class LiveTvEmptyMessage(
    private val dimens: DimensInstance,
    private val selectedGroupTitle: String,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(dimens.playerMenuItemHeight)
                    .padding(horizontal = dimens.spacingMedium, vertical = dimens.spacingSmall),
            contentAlignment = Alignment.Center,
        ) {
            // The message is chosen by an exact, case-sensitive match of selectedGroupTitle
            // against "Favoriler": that title gets the second message, and any other title,
            // including an empty one, gets the first.
            Text(
                "Bu kategoriye ait kanal bulunamadı.".takeIf { selectedGroupTitle != "Favoriler" }
                    ?: "Favori kanal bulunamadı.",
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = MaterialTheme.typography.titleMedium.fontSize,
            )
        }
    }
}
