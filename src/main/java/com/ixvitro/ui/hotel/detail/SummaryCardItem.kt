/*
 * Places BillSummaryCard into the lazy list as one item, passing on the theme dimensions and the
 * isTelevision flag unchanged.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.ixvitro.ui.theme.DimensInstance

/**
 * Summary card item
 */
internal class SummaryCardItem internal constructor(
    private val dimens: DimensInstance,
    private val isTelevision: Boolean
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        BillSummaryCard(
            dimens = dimens,
            isTelevision = isTelevision
        )
    }
}
