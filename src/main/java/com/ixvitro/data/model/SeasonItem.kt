/*
 * Describes one season of a series, linked to it by seriesId and numbered by seasonNumber.
 */
package com.ixvitro.data.model

/**
 * Only id, seriesId and seasonNumber are required; every descriptive field may be null.
 */
data class SeasonItem(
    val id: String,
    val seriesId: Int,
    val seasonNumber: Int,
    val name: String?,
    val episodeCount: Int?,
    val cover: String?,
    val overview: String?,
    val airDate: String?
)
