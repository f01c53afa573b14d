/*
 * Click handler for a topbar item that special-cases one item by its text. When the text equals
 * "Güncelle", it only calls viewModel.resetAndRefresh(), leaving focus indices and navigation
 * untouched. Any other item updates focus and navigates the same way as NavigateTopbarItemAction.
 */
package com.ixvitro.ui.home.tv

import N2.F_2
import N2.q
import P.X_2
import com.ixvitro.ui.home.HomeViewModel

private class TopbarItemClickAction(
    private val item: TopbarMenuItemData,
    private val viewModel: HomeViewModel,
    private val actualIndex: Int,
    private val currentFocusedTopbarIndex: X_2,
    private val currentFocusedContentRowIndex: X_2,
    private val navController: F_2
) : (String?) -> Unit {
    override fun invoke(route: String?) {
        // This is an exact, case-sensitive comparison, so if the label text changes, that item
        // will navigate instead of refreshing.
        if (item.text == "Güncelle") {
            viewModel.resetAndRefresh()
        } else {
            setFocusedTopbarIndex(currentFocusedTopbarIndex, actualIndex)
            setFocusedContentRowIndex(currentFocusedContentRowIndex, -1)
            route?.let { q.o(navController, it, null, 6) }
        }
    }
}
