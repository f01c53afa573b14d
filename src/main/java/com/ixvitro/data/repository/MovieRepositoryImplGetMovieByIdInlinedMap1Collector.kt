/*
 * Converts each emitted nullable MovieEntity into a Movie and forwards it downstream.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.local.MovieEntity
import com.ixvitro.data.local.toMovie
import com.ixvitro.data.model.Movie
import kotlinx.coroutines.flow.FlowCollector

public class MovieRepositoryImplGetMovieByIdInlinedMap1Collector<T>(
  private val unsafeFlow: FlowCollector<Any?>
) : FlowCollector<Any?> {
  public override suspend fun emit(`value`: Any?) {
    val it = value as MovieEntity?
    val movie = it?.toMovie()
    // A null entity is still emitted as null, not skipped.
    unsafeFlow.emit(movie)
  }
}
