package com.ixvitro.ui.series.detail

import com.ixvitro.data.model.StreamItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** Combines the latest lists from all flows into one flat list, in flow order. */
internal fun mergeSeriesLists(flows: List<Flow<List<StreamItem>>>): Flow<List<StreamItem>> =
    combine(flows) { lists ->
        val merged = ArrayList<StreamItem>()
        // A new list is built on every emission, appending each flow's current items in turn, so
        // source grouping follows flow order.
        for (list in lists) {
            merged.addAll(list)
        }
        merged
    }
