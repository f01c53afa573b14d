/*
 * Bundles three item counts into one immutable value with generated equality and copying.
 */
package com.ixvitro.ui.auth

data class PlaylistSummary(
    val liveCount: Int,
    val movieCount: Int,
    val seriesCount: Int
)
