/*
 * Lazily maps a source flow for category pages: collecting it collects the source through the
 * collector that converts entity lists.
 */
package com.ixvitro.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class MovieRepositoryImplGetMoviesByCategoryByPageInlinedMap1(
  private val `$this$unsafeFlow`: Flow<Any?>
) : Flow<Any?> {
  public override suspend fun collect(collector: FlowCollector<Any?>) {
    val collector_unsafe = MovieRepositoryImplGetMoviesByCategoryByPageInlinedMap1Collector<Any?>(collector)
    `$this$unsafeFlow`.collect(collector_unsafe)
  }
}
