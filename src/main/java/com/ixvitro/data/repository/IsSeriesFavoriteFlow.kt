/*
 * Wraps a flow of series entities and emits only whether the series is marked favorite.
 */
package com.ixvitro.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IsSeriesFavoriteFlow(
    private val unsafeTransform: Flow<Any?>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        unsafeTransform.collect(IsSeriesFavoriteMapCollector(collector))
    }
}
