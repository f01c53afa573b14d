/*
 * Removes the selected favorite by id through the view model, hides the delete dialog, then moves
 * the selection back one place.
 */
package com.ixvitro.ui.settings.favorites

import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import com.ixvitro.data.model.StreamItem

internal class RemoveFavoriteAction(
    private val viewModel: FavoriteScreenViewModel,
    private val favoritesDelegate: State<List<StreamItem>>,
    private val selectedIndexDelegate: MutableState<Int>,
    private val showDeleteDialogDelegate: MutableState<Boolean>
) : () -> Unit {
    
    override fun invoke() = performAction()
    
    fun performAction() {
        // The selected index must lie inside the list that getFavorites returns.
        viewModel.removeFromFavorites(getFavorites(favoritesDelegate)[getSelectedIndex(selectedIndexDelegate)].id)
        setShowDeleteDialog(showDeleteDialogDelegate, false)
        // For example, selection 3 becomes 2, and coerceAtLeast keeps selection 0 at 0.
        setSelectedIndex(selectedIndexDelegate, (getSelectedIndex(selectedIndexDelegate) - 1).coerceAtLeast(0))
    }
}
