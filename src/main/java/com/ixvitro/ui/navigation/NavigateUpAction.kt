/*
 * Back action that pops the top back-stack entry; its Boolean result is discarded.
 */
package com.ixvitro.ui.navigation

import androidx.navigation.NavHostController

internal class NavigateUpAction(
    private val navController: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
