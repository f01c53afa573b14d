package com.ixvitro.ui.hospital

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.ixvitro.ui.hotel.HubScaffold
import com.ixvitro.ui.theme.DimensInstance

/** The hospital entry of home: the app holds no hospital content, so it is its titled screen with a way back. */
@Composable
fun HospitalScreen(navController: NavHostController, dimens: DimensInstance) {
    BackHandler(enabled = true) { navController.popBackStack() }
    HubScaffold("Hastane", navController) { }
}
