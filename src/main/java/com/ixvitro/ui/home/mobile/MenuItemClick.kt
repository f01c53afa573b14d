/*
 * Handles a tap on a drawer menu entry. It starts closing the drawer in the caller's scope, then
 * chooses an action from the entry's visible label: either navigating to that label's screen route
 * or finishing the hosting Activity.
 */
package com.ixvitro.ui.home.mobile

import android.app.Activity
import android.content.Context

import com.ixvitro.ui.navigation.Screen

import androidx.compose.material3.DrawerState
import androidx.navigation.NavHostController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun menuItemClick(
    coroutineScope: CoroutineScope,
    itemText: String,
    navController: NavHostController,
    context: Context,
    drawerState: DrawerState
) {
    // Launched rather than awaited, so the navigation below runs at once while the drawer is still
    // animating shut.
    coroutineScope.launch {
        closeDrawerEffect(drawerState = drawerState)
    }
    // Labels must match exactly, trailing space included; an unmatched label only closes the
    // drawer.
    when (itemText) {
        "Smart Home" -> navController.navigate(Screen.SmartHomeScreen.route)
        "Çoklu Ekran " -> navController.navigate(Screen.MultiplayerSelection.route)
        "Canlı TV" -> navController.navigate(Screen.LiveTv.route)
        "Filmler" -> navController.navigate(Screen.Movies.route)
        "Diziler" -> navController.navigate(Screen.Series.route)
        "HASTANE" -> navController.navigate(Screen.Hospital.route)
        "OTEL" -> navController.navigate(Screen.Hotel.route)
        "Arama" -> navController.navigate(Screen.Search.route)

        // **Çıkış Butonu**
        "Çıkış" -> (context as? Activity)?.finish() // Uygulama çıkış yapar

        "Ayarlar" -> navController.navigate(Screen.Settings.route)
    }
}
