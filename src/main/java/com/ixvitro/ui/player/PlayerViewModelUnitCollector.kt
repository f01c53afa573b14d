package com.ixvitro.ui.player

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a Unit flow and discards every emitted value.
 */
private object PlayerViewModelUnitCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {}
}
