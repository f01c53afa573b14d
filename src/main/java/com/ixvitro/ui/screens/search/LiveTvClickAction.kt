/*
 * Wraps a click callback together with one stream, so calling it with no arguments passes that
 * stream on.
 */
package com.ixvitro.ui.screens.search

import com.ixvitro.data.model.StreamItem

internal class LiveTvClickAction(
    private val onLiveTvClick: (StreamItem) -> Unit,
    private val liveTv: StreamItem,
) : () -> Unit {
    override fun invoke() {
        onLiveTvClick(liveTv)
    }
}
