/*
 * Shows the series list with a Hilt-provided SeriesViewModel and wires item clicks to
 * SeriesNavigation. That handler URL-encodes the chosen ID and navigates to the TV or mobile
 * detail route according to isTelevision.
 */
package com.ixvitro.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixvitro.ui.series.SeriesScreen
import com.ixvitro.ui.series.SeriesViewModel
import com.ixvitro.ui.theme.DimensInstance

/**
 * Ana series listeleme ekranı destination wrapper'ı.
 *
 * Notlar:
 * - SeriesViewModel hiltViewModel ile alınır
 */
internal class SeriesDestination(
    private val navController: NavHostController,
    private val dimens: DimensInstance,
    private val isTelevision: Boolean
) {

    /**
     * Destination görünümü.
     */
    @Composable
    operator fun invoke(
        composableScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry) {
        val seriesViewModel = hiltViewModel<SeriesViewModel>()
        // The same isTelevision flag goes to the screen and to the click handler, so the screen's
        // mode and the chosen detail route agree.
        SeriesScreen(
            navController = navController,
            dimens = dimens,
            onSeriesClick = SeriesNavigation(isTelevision, navController),
            isTelevision = isTelevision,
            viewModel = seriesViewModel,
        )
    }
}
