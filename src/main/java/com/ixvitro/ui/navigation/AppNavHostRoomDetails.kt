/*
 * Supplies the room details destination body, a composable lambda that ignores its back stack
 * entry and shows RoomDetailsScreen.
 */
package com.ixvitro.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixvitro.ui.hotel.detail.RoomDetailsScreen
import com.ixvitro.ui.theme.DimensInstance

/**
 * The captured navController and dimens are passed unchanged to the screen each time the lambda
 * composes.
 */
fun AppNavHostRoomDetails(
    navController: NavHostController,
    dimens: DimensInstance
): @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    RoomDetailsScreen(navController, dimens)
}
