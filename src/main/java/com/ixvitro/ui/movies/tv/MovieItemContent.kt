/*
 * Renders one movie card in a lazy TV grid and links it to shared focus and paging state. The
 * caller owns the focus-requester map and the selection and focus-group states; each call reads
 * them to decide highlighting and writes the selected index back when its card gains focus. Items
 * near the end of the list then ask the view model for another page.
 */
package com.ixvitro.ui.movies.tv

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import com.ixvitro.data.model.Movie
import com.ixvitro.ui.common.FocusGroup
import com.ixvitro.ui.movie.MovieViewModel
import com.ixvitro.ui.theme.DimensInstance

private class MovieItemContent(
    private val items: List<Movie>,
    private val dimens: DimensInstance,
    private val onMovieClick: (Movie) -> Unit,
    private val movieViewModel: MovieViewModel,
    private val movieItemFocusRequesters: MutableMap<String, FocusRequester>,
    private val selectedMovieItemIndexDelegate: MutableState<Int>,
    private val currentFocusedGroupDelegate: MutableState<FocusGroup>,
    private val moviesToShowDelegate: State<List<Movie>>,
    private val isLoadingMoreDelegate: State<Boolean>
) {
    @Composable
    fun invoke(itemScope: LazyItemScope, index: Int) {
        val movie = items[index]
        // Keyed by movie id, so the map keeps one requester per movie across recompositions.
        val focusRequester = remember(movie.id) {
            movieItemFocusRequesters.getOrPut(movie.id.toString()) { FocusRequester() }
        }
        
        val selectedIndex = selectedMovieItemIndexDelegate.value
        val focusedGroup = currentFocusedGroupDelegate.value
        
        // True only while the Content group is active and this row is the selected one.
        val isFocused = remember(index, selectedIndex, focusedGroup) {
            focusedGroup == FocusGroup.Content && selectedIndex == index
        }

        val onClick = remember(onMovieClick, movie) {
            { _: String -> onMovieClick(movie) }
        }

        MovieCard(
            movie,
            dimens,
            onClick,
            focusRequester,
            isFocused,
            { _: Movie ->
                selectedMovieItemIndexDelegate.value = index
            }
        )
        
        // Request the next page once the item is within two rows of the end of the list
        if (index >= moviesToShowDelegate.value.size - (dimens.tvLiveTvGridColumns * 2) &&
            !isLoadingMoreDelegate.value && movieViewModel.hasMoreMoviesToLoad()
        ) {
            // With 5 columns and 30 movies, indices 20 and up trigger this, unless a load is
            // running or nothing remains.
            movieViewModel.loadMoreMovies()
        }
    }
}
