/*
 * Lazily maps a source flow: nothing runs until collect, which then collects the source through a
 * collector that converts the values.
 */
package com.ixvitro.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class MovieRepositoryImplGetAllMoviesByPageInlinedMap1(
  private val `$this$unsafeFlow`: Flow<Any?>
) : Flow<Any?> {
  public override suspend fun collect(collector: FlowCollector<Any?>) {
    // A new wrapper is made for each collect call, so collectors never share state.
    val collector_unsafe = MovieRepositoryImplGetAllMoviesByPageInlinedMap1Collector<Any?>(collector)
    `$this$unsafeFlow`.collect(collector_unsafe)
  }
}
