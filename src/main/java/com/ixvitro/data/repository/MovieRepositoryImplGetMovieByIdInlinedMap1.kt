/*
 * Lazily maps a source flow for single-movie lookups: collecting it sends each source value
 * through the converting collector.
 */
package com.ixvitro.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class MovieRepositoryImplGetMovieByIdInlinedMap1(
  private val `$this$unsafeFlow`: Flow<Any?>
) : Flow<Any?> {
  public override suspend fun collect(collector: FlowCollector<Any?>) {
    val collector_unsafe = MovieRepositoryImplGetMovieByIdInlinedMap1Collector<Any?>(collector)
    `$this$unsafeFlow`.collect(collector_unsafe)
  }
}
