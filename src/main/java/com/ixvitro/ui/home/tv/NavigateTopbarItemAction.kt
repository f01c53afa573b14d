/*
 * Click handler for a topbar menu item. It marks actualIndex as the focused topbar slot and sets
 * the content row index to -1. It then navigates through q.o when the route is non-null.
 */
package com.ixvitro.ui.home.tv

import N2.F_2
import N2.q
import P.X_2

internal class NavigateTopbarItemAction(
    private val actualIndex: Int,
    private val currentFocusedTopbarIndex: X_2,
    private val currentFocusedContentRowIndex: X_2,
    private val navController: F_2
) : (String?) -> Unit {
    override fun invoke(route: String?) {
        setFocusedTopbarIndex(currentFocusedTopbarIndex, actualIndex)
        setFocusedContentRowIndex(currentFocusedContentRowIndex, -1)
        // A null route still updates both focus indices but skips navigation.
        route?.let { q.o(navController, it, null, 6) }
    }
}
