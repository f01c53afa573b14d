package com.ixvitro.ui.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixvitro.ui.movies.detail.MovieDetailScreen
import com.ixvitro.ui.theme.DimensInstance
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Detail entry for a movie. It takes its id from the back-stack entry's "movieId" argument.
 */
public class MovieDetailDestination(
    private val navController: NavHostController,
    private val dimens: DimensInstance
) {

    @Composable
    public operator fun invoke(scope: AnimatedVisibilityScope, stackEntry: NavBackStackEntry) {
        // Null when the entry has no arguments or no "movieId" key.
        val rawMovieId = stackEntry.arguments?.getString("movieId")
        // The id is handed on URL-encoded; an encoding failure is treated as a missing id.
        val decodedMovieId = rawMovieId?.let {
            try {
                URLEncoder.encode(it, StandardCharsets.UTF_8.toString())
            } catch (ignored: Exception) { null }
        }

        // Without an id, a centred error text is shown in place of the detail screen.
        if (decodedMovieId != null) {
            MovieDetailScreen(navController, dimens, decodedMovieId)
        } else {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text("Film Detayları Yüklenemedi: Movie ID eksik.", fontSize = dimens.dashboardCardTextSize)
            }
        }
    }
}
