/*
 * Navigates to the movie detail screen for a tapped item. Because the class implements the
 * function type, an instance can be passed wherever an item click lambda is expected.
 */
package com.ixvitro.ui.home.mobile

import com.ixvitro.ui.home.tv.TopbarMenuItemData
import com.ixvitro.ui.navigation.Screen

/**
 * Ana Menü Paneli - Film Satır Tıklama Handler
 */
internal class MovieRowClickHandler(
    private val navController: androidx.navigation.NavHostController
) : (TopbarMenuItemData) -> Unit {
    override fun invoke(item: TopbarMenuItemData) {
        // Items without a route are skipped.
        item.route?.let {
            navController.navigate(Screen.MovieDetail.createRoute(it))
        }
    }
}
