/*
 * Pops the navigation back stack once when invoked, serving as the back button's click callback.
 */
package com.ixvitro.ui.hotel.detail

import androidx.navigation.NavHostController

/**
 * Back button click handler
 */
internal class BackButtonClick internal constructor(
    private val tag: String,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
