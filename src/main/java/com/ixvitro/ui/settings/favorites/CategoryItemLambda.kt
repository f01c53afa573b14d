/*
 * Draws one category row as full-width padded text holding the category name read from the shared
 * list by index. Highlight and clicks both depend on the television flag and on focus and
 * selection states shared with the channel rows, so writes here change which row in either list is
 * drawn as focused.
 */
package com.ixvitro.ui.settings.favorites

import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Color

class CategoryItemLambda(
    private val `$items`: List<Any?>,
    private val `$isTelevision`: Boolean,
    private val `$isCategoryFocused$delegate`: MutableState<Boolean>,
    private val `$selectedCategory$delegate`: MutableState<Int>,
    private val `$selectedChannel$delegate`: MutableState<Int>,
) {

    @Composable
    public operator fun invoke(items: LazyItemScope, index: Int) {
        val category = `$items`[index] as String
        // On television a row is highlighted only while categories hold focus and it is the
        // selected one; with selected category 2, only row 2 turns yellow on dark gray.
        val isFocused = `$isTelevision` &&
                `$isCategoryFocused$delegate`.value &&
                `$selectedCategory$delegate`.value == index
        val textColor = if (isFocused) Color.Yellow else Color.White
        val bgColor = if (isFocused) Color.DarkGray else Color.Transparent

        Text(
            text = category,
            modifier = Modifier.fillMaxWidth(1.0f)
                .padding(6.dp)
                .background(bgColor, RectangleShape)
                .clickable {
                    // Off television a click selects this category and restarts the channel
                    // selection at index 0.
                    if (!`$isTelevision`) {
                        `$selectedCategory$delegate`.value = index
                        `$isCategoryFocused$delegate`.value = true
                        `$selectedChannel$delegate`.value = 0
                    }
                },
            color = textColor,
        )
    }
}
