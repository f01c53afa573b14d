package com.ixvitro.ui.navigation

import androidx.navigation.NavHostController
import com.ixvitro.ui.movie.MovieViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Looks up a movie by id and opens the player. This runs in a coroutine because the lookup is a
 * flow.
 */
internal class MoviePlayerClick(
    private val scope: CoroutineScope,
    private val movieViewModel: MovieViewModel,
    private val navController: NavHostController
) : Function1<String, Unit> {
    override fun invoke(movieId: String) {
        scope.launch {
            // Only the first emission is used. A null movie or missing URL leaves the click
            // without effect.
            val movie = movieViewModel.getMovieById(movieId).first()
            if (movie != null) {
                val url = movie.url
                if (url != null) {
                    // The type defaults to "movie". The saved position is passed along, in
                    // milliseconds as the player seeks, so playback can start from it; createRoute
                    // encodes the values itself.
                    val type = movie.streamType ?: "movie"
                    val startSec = movie.lastPlayedPositionSeconds
                    val id = movie.id
                    navController.navigate(Screen.MovieSeriePlayer.createRoute(url, type, startSec * 1000, id))
                }
            }
        }
    }
}
