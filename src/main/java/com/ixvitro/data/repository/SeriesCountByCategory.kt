package com.ixvitro.data.repository

import com.ixvitro.data.model.SeriesItem

/** Kategoriye göre dizi sayısı hesapla. */
internal suspend fun seriesCountByCategory(
    seriesItems: List<SeriesItem>,
    grouped: Map<String, List<SeriesItem>>,
    name: String,
): Int =
    if (name == "TÜMÜ") seriesItems.size else grouped[name]?.size ?: 0
