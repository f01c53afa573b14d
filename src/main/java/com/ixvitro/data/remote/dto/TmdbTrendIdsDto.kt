package com.ixvitro.data.remote.dto

// tmdb_trends.json: the TMDB ids of the trending movies and series.
data class TmdbTrendIdsDto(
    val movies: List<Int>?,
    val series: List<Int>?
)
