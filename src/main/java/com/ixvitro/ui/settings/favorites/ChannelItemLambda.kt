/*
 * Draws one channel row as full-width padded text showing the name of the StreamItem at the index.
 * It shares the focus flag and channel selection with the category rows. On television a row is
 * highlighted only while categories do not hold focus. A click off television gives focus to the
 * channels and adds the stream to favorites through the view model.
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
import com.ixvitro.data.model.StreamItem
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Color

class ChannelItemLambda(
    private val `$items`: List<Any?>,
    private val `$isTelevision`: Boolean,
    private val `$isCategoryFocused$delegate`: MutableState<Boolean>,
    private val `$selectedChannel$delegate`: MutableState<Int>,
    private val `$viewModel`: FavoriteScreenViewModel,
) {

    @Composable
    public operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // Throws ClassCastException if the item is not a StreamItem.
        val stream = `$items`[index] as StreamItem
        // With category focus off and selected channel 3, row 3 is cyan on gray and the others
        // white on transparent.
        val isFocused = `$isTelevision` &&
                !`$isCategoryFocused$delegate`.value &&
                `$selectedChannel$delegate`.value == index
        val textColor = if (isFocused) Color.Cyan else Color.White
        val bgColor = if (isFocused) Color.Gray else Color.Transparent

        Text(
            text = stream.name,
            modifier = Modifier.fillMaxWidth(1.0f)
                .padding(6.dp)
                .background(bgColor, RectangleShape)
                .clickable {
                    if (!`$isTelevision`) {
                        `$selectedChannel$delegate`.value = index
                        `$isCategoryFocused$delegate`.value = false
                        `$viewModel`.addToFavorites(stream)
                    }
                },
            color = textColor,
        )
    }
}
