/*
 * Lazily maps a search flow: collecting it collects the source through the collector that converts
 * entity lists.
 */
package com.ixvitro.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class MovieRepositoryImplSearchMoviesInlinedMap1(
  private val `$this$unsafeFlow`: Flow<Any?>
) : Flow<Any?> {
  public override suspend fun collect(collector: FlowCollector<Any?>) {
    val collector_unsafe = MovieRepositoryImplSearchMoviesInlinedMap1Collector<Any?>(collector)
    `$this$unsafeFlow`.collect(collector_unsafe)
  }
}
