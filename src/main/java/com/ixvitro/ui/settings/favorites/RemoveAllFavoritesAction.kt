/*
 * Removes each item returned by getFavorites through the view model, one id at a time. It then
 * hides the delete-all dialog and sets the selected index to 0.
 */
package com.ixvitro.ui.settings.favorites

import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import com.ixvitro.data.model.StreamItem

internal class RemoveAllFavoritesAction(
    private val favoritesDelegate: State<List<StreamItem>>,
    private val viewModel: FavoriteScreenViewModel,
    private val showDeleteAllDialogDelegate: MutableState<Boolean>,
    private val selectedIndexDelegate: MutableState<Int>
) : () -> Unit {
    
    override fun invoke() = performAction()
    
    fun performAction() {
        // The list is read once, and each item's id goes to removeFromFavorites in its own call.
        getFavorites(favoritesDelegate).forEach { viewModel.removeFromFavorites(it.id) }
        setShowDeleteAllDialog(showDeleteAllDialogDelegate, false)
        setSelectedIndex(selectedIndexDelegate, 0)
    }
}
