/*
 * Keys grid items by movie id and ignores the index, so keys stay the same when items are
 * reordered.
 */
package com.ixvitro.ui.movies.tv

import com.ixvitro.data.model.Movie

private object MovieItemKey : (Int, Movie) -> Any {
    override fun invoke(index: Int, movieItem: Movie): Any {
        return movieItem.id
    }
}
