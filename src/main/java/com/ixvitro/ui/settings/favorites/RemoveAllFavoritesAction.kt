package com.ixvitro.ui.settings.favorites

import P.V0_2
import P.Y_2
import com.ixvitro.data.model.StreamItem
import kotlin.jvm.internal.Lambda

internal class RemoveAllFavoritesAction(
    private val favoritesDelegate: V0_2<List<StreamItem>>,
    private val viewModel: FavoriteScreenViewModel,
    private val showDeleteAllDialogDelegate: Y_2<Boolean>,
    private val selectedIndexDelegate: Y_2<Int>
) : Lambda<Unit>(0), () -> Unit {
    
    override fun invoke() = performAction()
    
    fun performAction() {
        // One removal call per id; an empty list makes no calls.
        getFavorites(favoritesDelegate).forEach { viewModel.removeFromFavorites(it.id) }
        setShowDeleteAllDialog(showDeleteAllDialogDelegate, false)
        // Reset to the start, since no item remains at the old index.
        setSelectedIndex(selectedIndexDelegate, 0)
    }
}
