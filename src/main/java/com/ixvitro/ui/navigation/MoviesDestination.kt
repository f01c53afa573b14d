/*
 * Renders MoviesScreen and supplies a click handler that picks the detail route by device type,
 * using the same isTelevision flag given to the screen.
 */
package com.ixvitro.ui.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixvitro.ui.movies.MoviesScreen
import com.ixvitro.ui.theme.DimensInstance

internal class MoviesDestination(
    private val navController: NavHostController,
    private val dimens: DimensInstance,
    private val isTelevision: Boolean,
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // The flag is passed twice, so the screen's layout and the route chosen on a movie tap
        // agree.
        MoviesScreen(
            navController = navController,
            dimens = dimens,
            onMovieClick = MoviesMovieClick(isTelevision, navController),
            isTelevision = isTelevision
        )
    }
}
