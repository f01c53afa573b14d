/*
 * Converts between SeriesItem and SeriesEntity in both directions by passing each same-named field
 * across. Fields with defaults, such as createdAt and favoriteOrder, therefore keep the values
 * they already hold instead of being reset. The only change of form is categoryId, which becomes a
 * String on the way to the entity.
 */
@file:JvmName("SeriesEntityKt")

package com.ixvitro.data.local

import com.ixvitro.data.model.SeriesItem

/**
 * categoryId goes through toString() because the entity stores it as a String, whatever type
 * SeriesItem holds.
 */
fun SeriesItem.toSeriesEntity() = SeriesEntity(
    seriesId = seriesId,
    name = name,
    cover = cover,
    plot = plot,
    cast = cast,
    director = director,
    genre = genre,
    releaseDate = releaseDate,
    lastModified = lastModified,
    backdropPath = backdropPath,
    youtubeTrailer = youtubeTrailer,
    rating = rating,
    rating5Based = rating5Based,
    episodeOffset = episodeOffset,
    categoryId = categoryId.toString(),
    tmdbId = tmdbId,
    isFavorite = isFavorite,
    favoriteOrder = favoriteOrder,
    lastPlayedSeasonId = lastPlayedSeasonId,
    lastPlayedEpisodeId = lastPlayedEpisodeId,
    lastPlayedPositionSeconds = lastPlayedPositionSeconds,
    lastPlayedTimestamp = lastPlayedTimestamp,
    detailsLastFetchedTimestamp = detailsLastFetchedTimestamp,
    createdAt = createdAt
)

/**
 * The stored categoryId String is handed back unchanged, with no parsing here.
 */
fun SeriesEntity.toSeriesItem() = SeriesItem(
    seriesId = seriesId,
    name = name,
    cover = cover,
    plot = plot,
    cast = cast,
    director = director,
    genre = genre,
    releaseDate = releaseDate,
    lastModified = lastModified,
    backdropPath = backdropPath,
    youtubeTrailer = youtubeTrailer,
    rating = rating,
    rating5Based = rating5Based,
    episodeOffset = episodeOffset,
    categoryId = categoryId,
    tmdbId = tmdbId,
    isFavorite = isFavorite,
    favoriteOrder = favoriteOrder,
    lastPlayedSeasonId = lastPlayedSeasonId,
    lastPlayedEpisodeId = lastPlayedEpisodeId,
    lastPlayedPositionSeconds = lastPlayedPositionSeconds,
    lastPlayedTimestamp = lastPlayedTimestamp,
    detailsLastFetchedTimestamp = detailsLastFetchedTimestamp,
    createdAt = createdAt
)
