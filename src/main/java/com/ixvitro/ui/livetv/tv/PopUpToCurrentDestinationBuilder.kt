/*
 * Navigation-options lambda that pops the back stack up to the navigation graph's id, made
 * inclusive by PopUpToInclusiveBuilder so that entry is removed too.
 */
package com.ixvitro.ui.livetv.tv

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

internal class PopUpToCurrentDestinationBuilder(
    private val navController: NavHostController,
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo(
            navController.graph.id,
            popUpToBuilder = PopUpToInclusiveBuilder,
        )
    }
}
