/*
 * Shows the TV layout or the mobile layout of the series screen, passing both the same navigation
 * controller, dimensions and view model.
 */
package com.ixvitro.ui.series

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.ixvitro.ui.series.tv.TvSeriesScreen
import com.ixvitro.ui.theme.DimensInstance

@Composable
fun SeriesScreen(
    navController: NavHostController, dimens: DimensInstance, onSeriesClick: (String) -> Unit,
    isTelevision: Boolean, viewModel: SeriesViewModel
) {
    if (isTelevision) {
        // The TV layout reports a clicked item, so its seriesId is turned into a String to match
        // this callback.
        TvSeriesScreen(
            navController = navController,
            onSeriesClick = { onSeriesClick(it.seriesId.toString()) },
            viewModel = viewModel,
            dimens = dimens,
            onNavigateToHome = {
                navController.navigate("home_screen") {
                    // Inclusive popUpTo removes the existing home entry first, so the back stack
                    // never holds duplicate home screens.
                    popUpTo("home_screen") { inclusive = true }
                }
            }
        )
    } else {
        // The package qualifier is needed because an unqualified SeriesScreen would call this
        // function recursively.
        com.ixvitro.ui.series.mobile.SeriesScreen(
            navController = navController,
            dimens = dimens,
            onSeriesClick = onSeriesClick,
            viewModel = viewModel,
        )
    }
}
