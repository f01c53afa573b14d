/*
 * Renders SearchScreen and binds one navigation handler per result kind: movies, series and
 * streams. Only the series handler receives isTelevision, so movies and streams use a single route
 * whatever the device.
 */
package com.ixvitro.ui.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixvitro.ui.screens.search.SearchScreen
import com.ixvitro.ui.theme.DimensInstance

internal class SearchDestination(
    private val navController: NavHostController,
    private val dimens: DimensInstance,
    private val isTelevision: Boolean,
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // The animation scope and back-stack entry are not read.
        SearchScreen(
            navController = navController,
            dimens = dimens,
            onMovieClick = SearchMovieClick(navController),
            onSeriesClick = SearchSeriesClick(isTelevision, navController),
            onLiveTvClick = SearchStreamClick(navController),
            isTelevision = isTelevision
        )
    }
}
