package com.ixvitro.ui.movies.tv

import B.LazyGridState
import com.ixvitro.data.model.Movie
import com.ixvitro.ui.movie.MovieViewModel
import f0.FocusRequester
import P.MutableState
import P.State
import S4.delay

private suspend fun focusFirstMovie(
    movieViewModel: MovieViewModel,
    listGridState: LazyGridState,
    movieItemFocusRequesters: Map<String, FocusRequester>,
    moviesToShow: State<List<Movie>>,
    selectedMovieItemIndex: MutableState<Int>
) {
    // The list must not be empty, because first() throws on an empty list.
    val firstMovieInCorrectList = moviesToShow.value.first()
    movieViewModel.selectedMovieInList = firstMovieInCorrectList
    movieViewModel.selectedMovieForDetail = firstMovieInCorrectList.id
    // Index 0 is kept in step with the view-model selection set just above.
    selectedMovieItemIndex.value = 0
    listGridState.k(0)
    // Waits 50 ms before requesting focus. A movie with no requester for its id string is skipped.
    delay(50)
    movieItemFocusRequesters[firstMovieInCorrectList.id.toString()]?.a()
}
