/*
 * Lazily maps a source flow for search result pages: collecting it collects the source through the
 * converting collector.
 */
package com.ixvitro.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class MovieRepositoryImplSearchMoviesByPageInlinedMap1(
  private val `$this$unsafeFlow`: Flow<Any?>
) : Flow<Any?> {
  public override suspend fun collect(collector: FlowCollector<Any?>) {
    val collector_unsafe = MovieRepositoryImplSearchMoviesByPageInlinedMap1Collector<Any?>(collector)
    `$this$unsafeFlow`.collect(collector_unsafe)
  }
}
