/*
 * Holds the state of one movie's detail screen: the movie, its saved playback position, a loading
 * flag and a derived watched flag, each exposed as a read-only StateFlow over a private mutable
 * one. On creation it reads "movieId" from the saved state, stores it and starts a load. The load
 * fetches details from the API with the logged-in user's credentials and merges in locally stored
 * favorite and playback fields. The public actions return without doing anything while no id is
 * stored; otherwise they write through the repository and then mirror the change into the
 * in-memory flows, so the screen updates without a reload.
 */
package com.ixvitro.ui.movies.detail

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvitro.data.model.Movie
import com.ixvitro.domain.repository.MovieRepository
import com.ixvitro.domain.repository.UserRepository
import com.ixvitro.util.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MovieDetailViewModel(
    private val movieRepository: MovieRepository,
    private val userRepository: UserRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val TAG = "MovieDetailViewModel"

    /**
     * Set only in init; every public action reads it and returns early while it is null.
     */
    private val _movieId = MutableStateFlow<String?>(null)

    private val _movieDetail = MutableStateFlow<Movie?>(null)
    val movieDetail: StateFlow<Movie?> = _movieDetail

    /**
     * Kept apart from the movie's own field so the watched flag can observe position alone; every
     * path that sets the movie also sets this.
     */
    private val _lastPlayedPositionSeconds = MutableStateFlow<Long>(0L)
    val lastPlayedPositionSeconds: StateFlow<Long> = _lastPlayedPositionSeconds

    private val _isLoading = MutableStateFlow<Boolean>(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    // A movie counts as watched once at least 95% of its duration has been played
    val isMovieWatched: StateFlow<Boolean> =
        combine(
            movieDetail,
            lastPlayedPositionSeconds,
        ) { detail, position ->
            detail?.let { movie ->
                if (movie.mediaDurationSeconds > 0L) {
                    // For example, 5700 of 6000 seconds gives 95.0 and counts as watched, while
                    // 5699 gives about 94.98 and does not; the flag stays shared for five seconds
                    // after the last subscriber leaves.
                    val percentage = (position.toDouble() / movie.mediaDurationSeconds) * 100
                    (percentage >= 95.0)
                } else {
                    // A zero duration, as left by clearPlaybackHistory, never counts as watched,
                    // and the check also avoids dividing by zero.
                    false
                }
            } ?: false
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * Without a movieId in the handle nothing loads, so movieDetail stays null and isLoading stays
     * false.
     */
    init {
        savedStateHandle.get<String>("movieId")?.let {
            _movieId.value = it
            loadMovieDetail(it)
        }
    }

    private fun loadMovieDetail(movieId: String) {
        viewModelScope.launch {
            _isLoading.value = true
            try {
                // The stream id is the part of the movie id after the last underscore
                val streamId = movieId.split("_").lastOrNull()?.toIntOrNull()
                // For example, "vod_123" gives stream id 123. An id whose last part is not an
                // integer skips the user lookup and clears the detail.
                val user = if (streamId != null) userRepository.getLoggedInUser().firstOrNull() else null

                // A missing logged-in user ends in the same cleared state as an unparseable id.
                if (streamId != null && user != null) {
                    val result = movieRepository.getMovieDetailsFromApi(streamId, user.username, user.password)
                    // The local row is read after the API call and serves both to fill
                    // user-specific fields and as the fallback on error.
                    val localMovie = movieRepository.getMovieById(movieId).firstOrNull()
                    when (result) {
                        is Result.Success -> {
                            // Fields the API result does not own come from the local row, or
                            // default to false, zero and the current time. Duration prefers the
                            // stored value, then the API's durationSecs, then 0; with no local row
                            // and durationSecs 5400 it becomes 5400.
                            val movieFromApi = result.value.copy(
                                isFavorite = localMovie?.isFavorite ?: false,
                                favoriteOrder = localMovie?.favoriteOrder ?: 0,
                                lastPlayedPositionSeconds = localMovie?.lastPlayedPositionSeconds ?: 0L,
                                lastPlayedTimestamp = localMovie?.lastPlayedTimestamp ?: 0L,
                                mediaDurationSeconds = localMovie?.mediaDurationSeconds ?: (result.value.durationSecs?.toLong() ?: 0L),
                                createdAt = localMovie?.createdAt ?: System.currentTimeMillis(),
                            )

                            _movieDetail.value = movieFromApi
                            _lastPlayedPositionSeconds.value = movieFromApi.lastPlayedPositionSeconds
                        }
                        is Result.Error -> {
                            // On an API error the screen shows whatever is stored locally, which
                            // may be null.
                            _movieDetail.value = localMovie
                            _lastPlayedPositionSeconds.value = localMovie?.lastPlayedPositionSeconds ?: 0L
                        }
                    }
                } else {
                    _movieDetail.value = null
                    _lastPlayedPositionSeconds.value = 0L
                }
            } catch (e: Exception) {
                // An exception from any repository call resets to the same empty state as an
                // invalid id.
                _movieDetail.value = null
                _lastPlayedPositionSeconds.value = 0L
            } finally {
                // Runs on every path, including exceptions, so the loading flag is always cleared.
                _isLoading.value = false
            }
        }
    }

    fun clearPlaybackHistory() {
        viewModelScope.launch {
            val currentMovieId = _movieId.value ?: return@launch

            try {
                // Reset playback position
                movieRepository.updateMoviePlaybackPosition(
                    movieId = currentMovieId,
                    positionSeconds = 0L,
                    timestamp = 0L
                )

                // Reset media duration
                movieRepository.updateMovieMediaDuration(
                    movieId = currentMovieId,
                    durationSeconds = 0L
                )

                // Update UI state
                _lastPlayedPositionSeconds.value = 0L
                // Both flows reset only after both repository writes have returned, which also
                // makes isMovieWatched false.
                _movieDetail.value = _movieDetail.value?.copy(
                    lastPlayedPositionSeconds = 0L,
                    lastPlayedTimestamp = 0L,
                    mediaDurationSeconds = 0L
                )
            } catch (e: Exception) {
                Log.e(TAG, "Error clearing playback history", e)
                // Reload so the UI matches what was actually stored.
                loadMovieDetail(currentMovieId)
            }
        }
    }

    fun toggleFavoriteStatus() {
        viewModelScope.launch {
            val currentMovieId = _movieId.value ?: return@launch
            val currentMovie = movieDetail.value ?: return@launch

            val newIsFavorite = !currentMovie.isFavorite
            // For example, with 3 stored favorites the new one gets order 4; removing a favorite
            // sets its order to 0.
            val newFavoriteOrder = if (newIsFavorite) {
                // New favorites are appended after the existing ones
                val favoriteMovies = movieRepository.getFavoriteMovies().firstOrNull()
                (favoriteMovies?.size ?: 0) + 1
            } else {
                0
            }

            movieRepository.updateMovieFavoriteStatus(currentMovieId, newIsFavorite, newFavoriteOrder)
            // Only isFavorite is mirrored in memory; the new order is kept only in the repository.
            _movieDetail.value = currentMovie.copy(isFavorite = newIsFavorite)
        }
    }

    fun updateLastPlayedPosition(positionInSeconds: Long, mediaDurationSeconds: Long) {
        viewModelScope.launch {
            val currentMovieId = _movieId.value ?: return@launch
            try {
                // Position is stored before duration, and the flows change only if both writes
                // return without throwing.
                movieRepository.updateMoviePlaybackPosition(
                    movieId = currentMovieId,
                    positionSeconds = positionInSeconds,
                    timestamp = System.currentTimeMillis()
                )
                movieRepository.updateMovieMediaDuration(currentMovieId, mediaDurationSeconds)
                _lastPlayedPositionSeconds.value = positionInSeconds
                // If no movie is loaded, the position flow still updates but movieDetail stays
                // null.
                _movieDetail.value = _movieDetail.value?.copy(
                    lastPlayedPositionSeconds = positionInSeconds,
                    lastPlayedTimestamp = System.currentTimeMillis(),
                    mediaDurationSeconds = mediaDurationSeconds
                )
            } catch (e: Exception) {
            }
        }
    }

}
