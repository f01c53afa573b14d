package com.ixvitro.ui.navigation

import androidx.navigation.NavHostController
import com.ixvitro.ui.movie.MovieViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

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
                    // The type defaults to "movie". The saved position is passed along so playback
                    // can start from it.
                    val type = movie.streamType ?: "movie"
                    val startSec = movie.lastPlayedPositionSeconds
                    val id = movie.id
                    val encodedUrl = URLEncoder.encode(url, StandardCharsets.UTF_8.toString())
                    val encodedId = URLEncoder.encode(id, StandardCharsets.UTF_8.toString())
                    val encodedType = URLEncoder.encode(type, StandardCharsets.UTF_8.toString())
                    navController.navigate(Screen.MovieSeriePlayer.createRoute(encodedUrl, encodedType, startSec, encodedId))
                }
            }
        }
    }
}
