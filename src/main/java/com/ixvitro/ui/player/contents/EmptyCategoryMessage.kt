/*
 * Shows a centered message across the lazy list's visible area when the selected category has no
 * channels. The text depends on the selected category's name. getOrNull returns null for an
 * out-of-range index, so a bad index behaves like any name other than "Favoriler" and shows the
 * general no-channels text.
 */
package com.ixvitro.ui.player.contents

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.ixvitro.ui.theme.DimensInstance

/**
 * Message displayed when a category has no channels
 */
@Composable
internal fun LazyItemScope.EmptyCategoryMessage(
    categoriesWithFavorites: List<String>,
    selectedCategoryIndex: Int,
    dimens: DimensInstance
) {
    // Seçili kategorinin adı "Favoriler" ise
    val isFavoritesCategory = categoriesWithFavorites.getOrNull(selectedCategoryIndex) == "Favoriler"

    // Duruma göre mesajı belirle
    val message = if (isFavoritesCategory) {
        "Favori kanal bulunamadı." // Favoriler kategorisi için özel mesaj
    } else {
        "Bu kategoriye ait kanal bulunamadı." // Normal kategori için mesaj
    }

    // Boş liste için mesaj gösterimi
    Box(
        modifier = Modifier
            .fillParentMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The Box takes the list viewport's size via fillParentMaxSize and centers this Text. The
        // Text spans the full width and centers its lines, so wrapped messages stay centered too.
        Text(
            text = message,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(Alignment.CenterVertically)
                .padding(dimens.spacingMedium),
            color = Color.White,
            fontSize = dimens.dateFontSize,
            textAlign = TextAlign.Center
        )
    }
}
