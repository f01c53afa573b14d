package com.ixvitro.ui.navigation

import androidx.navigation.NavHostController
import com.ixvitro.data.model.Movie

/**
 * Opens the movie detail route for a search result, skipping results whose id is null.
 */
internal class SearchMovieClick(
    private val navController: NavHostController,
) : Function1<Movie, Unit> {
    override fun invoke(movie: Movie) {
        val movieId = movie.id
        if (movieId != null) {
            // The same route is used on both device types.
            navController.navigate(Screen.MovieDetail.createRoute(movieId))
        }
    }
}
