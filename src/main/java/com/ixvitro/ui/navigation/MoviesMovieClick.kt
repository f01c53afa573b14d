/*
 * Navigates to a movie's detail route, TV or mobile according to the flag.
 */
package com.ixvitro.ui.navigation

import androidx.navigation.NavHostController

internal class MoviesMovieClick(
    private val isTelevision: Boolean,
    private val navController: NavHostController,
) : Function1<String, Unit> {
    override fun invoke(movieId: String) {
        // The id is handed to createRoute as is, with no URL encoding here.
        val route = if (isTelevision) Screen.MovieDetail.createRoute(movieId) else Screen.MobileMovieDetail.createRoute(movieId)
        navController.navigate(route)
    }
}
