/*
 * Shows the television movie screen or the mobile one depending on isTelevision, giving both the
 * same dimens and onMovieClick callback.
 */
package com.ixvitro.ui.movies

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.ixvitro.ui.movies.tv.MovieScreen
import com.ixvitro.ui.theme.DimensInstance

@Composable
fun MoviesScreen(
    navController: NavHostController,
    dimens: DimensInstance,
    onMovieClick: (String) -> Unit,
    isTelevision: Boolean,
) {
    if (isTelevision) {
        MovieScreen(
            onNavigateBack = {
                navController.navigate("home_screen") {
                    // Pops home_screen and everything above it before navigating to it, so going
                    // back leaves only one new home_screen entry on the back stack.
                    popUpTo("home_screen") { inclusive = true }
                }
            },
            onMovieClick = onMovieClick,
            dimens = dimens
        )
    } else {
        com.ixvitro.ui.movies.mobile.MovieScreen(
            navController = navController,
            dimens = dimens,
            onMovieClick = onMovieClick
        )
    }
}
