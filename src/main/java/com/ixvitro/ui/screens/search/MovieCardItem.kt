/*
 * Renders one movie search result as a lazy list item via SearchContentCard.
 */
package com.ixvitro.ui.screens.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ixvitro.data.model.Movie
import com.ixvitro.ui.theme.DimensInstance

@Composable
internal fun LazyItemScope.MovieCardItem(
    movie: Movie,
    onMovieClick: (Movie) -> Unit,
    dimens: DimensInstance,
    isTelevision: Boolean
) {
    SearchContentCard(
        movie.movieImage,
        movie.name ?: "Bilinmiyor",
        { onMovieClick(movie) },
        dimens,
        isTelevision
    )
}
