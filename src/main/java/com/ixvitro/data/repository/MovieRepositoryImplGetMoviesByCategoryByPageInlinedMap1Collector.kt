/*
 * Converts each emitted MovieEntity list into a Movie list in the same order and forwards it
 * downstream.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.local.MovieEntity
import com.ixvitro.data.local.toMovie
import com.ixvitro.data.model.Movie
import kotlinx.coroutines.flow.FlowCollector

public class MovieRepositoryImplGetMoviesByCategoryByPageInlinedMap1Collector<T>(
  private val unsafeFlow: FlowCollector<Any?>
) : FlowCollector<Any?> {
  public override suspend fun emit(`value`: Any?) {
    val entities = value as List<MovieEntity>
    // The list is sized to the input so adding never resizes it; an empty input emits an empty
    // list.
    val collection = ArrayList<Movie>(entities.size)
    for (item in entities) {
      val movie = item.toMovie()
      collection.add(movie)
    }
    unsafeFlow.emit(collection)
  }
}
