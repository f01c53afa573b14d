package com.ixvitro.ui.settings.favorites

import P.V0_2
import P.Y_2
import com.ixvitro.data.model.StreamItem
import kotlin.jvm.internal.Lambda

internal class RemoveFavoriteAction(
    private val viewModel: FavoriteScreenViewModel,
    private val favoritesDelegate: V0_2<List<StreamItem>>,
    private val selectedIndexDelegate: Y_2<Int>,
    private val showDeleteDialogDelegate: Y_2<Boolean>
) : Lambda<Unit>(0), () -> Unit {
    
    override fun invoke() = performAction()
    
    fun performAction() {
        // Reads the item at the current selection before the index is changed below.
        viewModel.removeFromFavorites(getFavorites(favoritesDelegate)[getSelectedIndex(selectedIndexDelegate)].id)
        setShowDeleteDialog(showDeleteDialogDelegate, false)
        // Step back one after removal: index 3 becomes 2, and 0 stays 0 instead of -1.
        setSelectedIndex(selectedIndexDelegate, (getSelectedIndex(selectedIndexDelegate) - 1).coerceAtLeast(0))
    }
}
