/*
 * Routes to the tv or mobile home screen by device type, passing the same controller and
 * dimensions plus a matching isTelevision flag.
 */
package com.ixvitro.ui.home

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.navigation.NavHostController
import com.ixvitro.ui.theme.DimensInstance

@Composable
fun HomeScreen(navController: NavHostController, dimens: DimensInstance) {
    // Masking drops the night-mode bits so only the device type is compared.
    val isTV = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_TYPE_MASK) ==
        Configuration.UI_MODE_TYPE_TELEVISION
    if (isTV) com.ixvitro.ui.home.tv.HomeScreen(navController, dimens, isTelevision = true)
    else com.ixvitro.ui.home.mobile.HomeScreen(navController, dimens, isTelevision = false)
}
