/*
 * Turns the movieId route argument into a movie detail screen in two variants. Each destination
 * reads the string argument and URL-decodes it. It shows the detail screen only when decoding
 * yields a value; a missing argument or malformed encoding shows a centred error text instead. The
 * mobile variant also wires play and back callbacks that reach the view model and the back stack.
 */
package com.ixvitro.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixvitro.ui.movie.MovieViewModel
import com.ixvitro.ui.movies.detail.MobilMovieDetailScreen
import com.ixvitro.ui.movies.detail.MovieDetailScreen
import com.ixvitro.ui.theme.DimensInstance
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineScope

/**
 * Holds only the controller and dimensions, and passes them with the decoded id to
 * MovieDetailScreen.
 */
public class MovieDetailDestination(
    private val navController: NavHostController,
    private val dimens: DimensInstance
) {

    @Composable
    public operator fun invoke(scope: AnimatedVisibilityScope, stackEntry: NavBackStackEntry) {
        // Null when the entry carries no arguments bundle or no movieId key.
        val rawMovieId = stackEntry.arguments?.getString("movieId")
        // The id arrives URL-encoded; a decoding failure is treated as a missing id.
        val decodedMovieId = rawMovieId?.let {
            try {
                // Decoding turns "%20" and "+" into spaces, so "a%20b+c" becomes "a b c"; a broken
                // escape such as "50%" throws.
                URLDecoder.decode(it, StandardCharsets.UTF_8.toString())
            } catch (ignored: Exception) { null }
        }

        // An empty decoded string is still non-null and reaches the detail screen.
        if (decodedMovieId != null) {
            MovieDetailScreen(navController, dimens, decodedMovieId)
        } else {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text("Film Detayları Yüklenemedi: Movie ID eksik.", fontSize = dimens.dashboardCardTextSize)
            }
        }
    }
}

/**
 * Mobil film detay ekranı destination wrapper'ı.
 *
 * Kritik davranış:
 * - movieId route argümanı URL decode edilir ve detay ekranına gönderilir
 * - oynat aksiyonu MoviePlayerClick üzerinden geçer
 * - geri aksiyonu NavigateUpAction üzerinden geçer
 */
internal class MobileMovieDetailDestination(
    private val dimens: DimensInstance,
    private val scope: CoroutineScope,
    private val movieViewModel: MovieViewModel,
    private val navController: NavHostController
) {

    /**
     * Destination görünümü.
     *
     * - movieId çözümlenirse detay ekran görünür
     * - aksi durumda görünür hata placeholder basılır
     */
    @Composable
    operator fun invoke(
        composableScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry) {

        // Same decoding as the other destination: a null bundle, an absent key or a malformed
        // escape all yield null.
        val movieId = backStackEntry.arguments?.getString("movieId")?.let { encodedId ->
            try {
                URLDecoder.decode(encodedId, StandardCharsets.UTF_8.toString())
            } catch (e: Exception) {
                null
            }
        }

        if (movieId != null) {
            // The play callback looks the movie up by id in a coroutine and opens the player only
            // when a URL is present; the back callback pops the back stack.
            MobilMovieDetailScreen(
                movieId = movieId,
                dimens = dimens,
                onPlayMovie = MoviePlayerClick(scope, movieViewModel, navController),
                onBack = NavigateUpAction(navController)
            )
        } else {
            // Fills the screen and centres the message, so a failed id shows visible text rather
            // than an empty destination.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "Mobil Film Detayları Yüklenemedi: Movie ID eksik.",
                    fontSize = dimens.dashboardCardTextSize
                )
            }
        }
    }
}
