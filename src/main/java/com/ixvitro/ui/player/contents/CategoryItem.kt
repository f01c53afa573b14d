/*
 * Renders one row of the category list inside a lazy list. It looks up the category name by index
 * and highlights the row with a translucent white background and bold text only on television,
 * when the category column is focused and this row is the selected one. Input is wired per
 * platform: on television the row is only made focusable, while on other devices a tap reports the
 * row's index and then clears the category column's focus flag.
 */
package com.ixvitro.ui.player.contents

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.ixvitro.ui.theme.DimensInstance

/**
 * Category item composable
 */
@Composable
internal fun LazyItemScope.CategoryItem(
    index: Int,
    items: List<String>,
    selectedCategoryIndex: Int,
    isTelevision: Boolean,
    isCategoryColumnFocused: Boolean,
    dimens: DimensInstance,
    onCategoryIndexChanged: (Int) -> Unit,
    onCategoryColumnFocusChanged: (Boolean) -> Unit
) {
    // Indexing throws if index is outside items, so the caller must pass a valid position.
    val category = items[index]
    val isSelected = index == selectedCategoryIndex

    // Odaklanma ve arka plan durumları
    val isFocused = isTelevision && isCategoryColumnFocused && isSelected
    // Example: on television with the column focused, index 2 and selectedCategoryIndex 2 give the
    // highlight. On non-television devices isFocused is always false, so rows are never
    // highlighted.
    val backgroundColor = if (isFocused) Color.White.copy(alpha = 0.6f)
    else Color.Unspecified

    // Yazı stili
    val fontWeight = if (isFocused) FontWeight.Bold else FontWeight.Normal

    Text(
        text = category,
        modifier = Modifier
            .fillMaxWidth()
            .height(dimens.playerMenuItemHeight) // Sabit yükseklik
            .background(backgroundColor)
            .padding(horizontal = dimens.spacingMedium, vertical = dimens.spacingSmall)
            .let { baseModifier ->
                if (isTelevision) {
                    // No click handler here, so selection on television comes from outside this
                    // row.
                    baseModifier.focusable()
                } else {
                    baseModifier.clickable {
                        onCategoryIndexChanged(index)
                        // Runs after the index is reported, so the category column is marked
                        // unfocused only once the new category is set.
                        onCategoryColumnFocusChanged(false)
                    }
                }
            },
        color = Color.White,
        fontSize = dimens.dateFontSize, // Sabit yazı boyutu
        fontWeight = fontWeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
