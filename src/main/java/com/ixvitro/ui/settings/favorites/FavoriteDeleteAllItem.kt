/*
 * Draws the final "delete all" row of the favorites list. On television it highlights when the
 * selection index equals the favorites count, so with 3 favorites (indexes 0 to 2) a selection of
 * 3 highlights it. On other devices a click raises the shared delete-all dialog flag.
 */
package com.ixvitro.ui.settings.favorites

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.ixvitro.data.model.StreamItem
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Only reads the selection and the favorites list; the dialog flag is written solely by the click
 * action it creates.
 */
internal class FavoriteDeleteAllItem(
    private val isTelevision: Boolean,
    private val selectedIndex: MutableState<Int>,
    private val favorites: State<List<StreamItem>>,
    private val showDeleteAllDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // On TV this row is highlighted when the selection sits just past the last favorite
        val isSelected = isTelevision && getSelectedIndex(selectedIndex) == getFavorites(favorites).size
        // Text and background colors switch together: black on white when selected, and red on
        // transparent otherwise, so the text stays readable in both states.
        val textColor = if (isSelected) Color.Black else Color.Red

        Text(
            text = "\u2718 Hepsini Sil",
            modifier = Modifier
                .fillMaxWidth(1f)
                .background(
                    if (isSelected)
                        Color.White
                    else
                        Color.Transparent,
                    RectangleShape
                )
                .padding(12.dp)
                .clickable(
                    onClick = remember(isTelevision) {
                        // The remember block is keyed on isTelevision alone, so one action
                        // instance is kept across recompositions, and the dialog state it captured
                        // at creation is kept with it.
                        DeleteAllClickAction(isTelevision, showDeleteAllDialog)
                    }
                ),
            color = textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
