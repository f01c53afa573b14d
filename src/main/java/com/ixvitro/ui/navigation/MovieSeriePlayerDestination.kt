/*
 * Resolves the movie or series player route from its back-stack arguments, then either shows
 * PlayerScreen or leaves the route. The url and movie id arrive URL-encoded and are decoded as
 * UTF-8, while the category type and start position are used as read. When a required value is
 * missing, the composable pops itself off the back stack instead of rendering.
 */
package com.ixvitro.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixvitro.ui.player.MovieSerie.PlayerScreen
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/** Extracted from [AppNavHost]. */
internal class MovieSeriePlayerDestination(
    private val navController: NavHostController,
    private val isTelevision: Boolean,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {

        val encodedUrl = backStackEntry.arguments?.getString("videoUrl")
        val encodedCategoryType = backStackEntry.arguments?.getString("categoryType")
        // Bundle.getLong returns 0 for a missing key rather than null, so startPositionMs is null
        // only when the whole arguments bundle is null.
        val startPositionMs = backStackEntry.arguments?.getLong("startPosition")
        val encodedMovieId = backStackEntry.arguments?.getString("movieId")
        val videoUrl =
            encodedUrl?.let { url ->
                try {
                    URLDecoder.decode(url, StandardCharsets.UTF_8.toString())
                } catch (e: Exception) {
                    null
                }
            }
        val movieId =
            if (encodedMovieId != null && encodedMovieId != "null") {
                try {
                    URLDecoder.decode(encodedMovieId, StandardCharsets.UTF_8.toString())
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        // The player opens only when the url, category and position are all present; a failed url
        // decode leaves videoUrl null, which leads back instead.
        if (videoUrl != null && encodedCategoryType != null && startPositionMs != null) {
            PlayerScreen(
                navController,
                videoUrl,
                encodedCategoryType,
                startPositionMs,
                movieId,
                isTelevision,
            )
        } else {
            // Keyed on Unit, the pop runs once when this branch enters composition rather than on
            // every recomposition.
            LaunchedEffect(Unit) {
                navController.popBackStack()
            }
        }
    }
}
