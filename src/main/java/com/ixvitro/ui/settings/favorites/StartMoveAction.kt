/*
 * Commits a finished drag by moving the favorite from the selected index to the pending index
 * inside a coroutine.
 */
package com.ixvitro.ui.settings.favorites

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StartMoveAction(
    private val coroutine: CoroutineScope,
    private val isMoving: MutableState<Boolean>,
    private val viewModel: FavoriteScreenViewModel,
    private val selectedIndex: MutableState<Int>,
    private val pendingIndex: MutableState<Int>
) : Function0<Unit> {
    override fun invoke() {
        // Returns early when no drag is active, for example after a cancel has already cleared the
        // flag.
        if (!isMoving(isMoving)) return
        coroutine.launch {
            val from = getSelectedIndex(selectedIndex)
            val to = getPendingIndex(pendingIndex)
            viewModel.moveFavoriteSuspend(from, to)
            // The selection moves and the moving flag clears only after the suspend call returns,
            // so the row stays in moving mode until then.
            setSelectedIndex(selectedIndex, getPendingIndex(pendingIndex))
            setIsMoving(isMoving, false)
        }
    }
}
