/*
 * Groups one series with its seasons and its episode streams.
 */
package com.ixvitro.data.model

data class DetailedSeries(
    val series: SeriesItem,
    val seasons: List<SeasonItem>,
    val episodes: List<StreamItem>
)
