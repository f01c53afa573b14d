/*
 * Holds one stored season, linked to its series through parentSeriesId.
 */
package com.ixvitro.data.local

data class SeasonEntity(val id: String, val parentSeriesId: Int, val seasonNumber: Int, val name: String?, val episodeCount: Int?, val cover: String?, val overview: String?, val airDate: String?)
