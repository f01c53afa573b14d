/*
 * Navigates to the player, passing the item's route and the fixed "live_tv" value to
 * Screen.Player.createRoute.
 */
package com.ixvitro.ui.home.mobile

import com.ixvitro.ui.home.tv.TopbarMenuItemData
import com.ixvitro.ui.navigation.Screen

import androidx.navigation.NavHostController

// Items without a route are ignored
fun topbarMenuItemClick(
    navController: NavHostController,
    item: TopbarMenuItemData
) {
    // Copied to a local so the null check smart-casts it to non-null.
    val route = item.route
    if (route != null) {
        navController.navigate(Screen.Player.createRoute(route, "live_tv"))
    }
}
