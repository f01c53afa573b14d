/*
 * Supplies the hotel amenities destination body, a composable lambda that ignores its back stack
 * entry and shows HotelAmenitiesScreen.
 */
package com.ixvitro.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixvitro.ui.hotel.detail.HotelAmenitiesScreen
import com.ixvitro.ui.theme.DimensInstance

/**
 * The captured navController and dimens are passed unchanged to the screen each time the lambda
 * composes.
 */
fun AppNavHostHotelAmenities(
    navController: NavHostController,
    dimens: DimensInstance
): @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    HotelAmenitiesScreen(navController, dimens)
}
