package com.ixvitro.ui.screens.search

/**
 * Data class to hold series search results with only the information we need
 * for UI display.
 */
data class SeriesSearchResult(
    val name: String,
    val imageUrl: String?,
    val seriesId: String,
)
