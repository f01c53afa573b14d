/*
 * Maps between the stored entity and the StreamItem model, field by field, so a record can move in
 * either direction; the file-level JvmName makes Java callers reach both functions as static
 * methods of StreamItemEntityKt, passing the receiver as the first argument.
 */
@file:JvmName("StreamItemEntityKt")

package com.ixvitro.data.local

import com.ixvitro.data.model.StreamItem

/**
 * The elvis operator turns a null movieImage into an empty string, so a stored null does not come
 * back as null; createdAt is copied rather than left to the entity default.
 */
fun StreamItemEntity.toStreamItem(): StreamItem = StreamItem(
    id = id,
    num = num,
    name = name,
    streamType = streamType,
    streamId = streamId,
    streamIcon = streamIcon,
    url = url,
    category = category,
    groupTitle = groupTitle,
    logoUrl = logoUrl,
    movieImage = movieImage ?: "",
    isFavorite = isFavorite,
    favoriteOrder = favoriteOrder,
    tvgId = tvgId,
    imdbId = imdbId,
    year = year,
    rating = rating,
    description = description,
    genre = genre,
    seasonNumber = seasonNumber,
    episodeNumber = episodeNumber,
    parentSeriesName = parentSeriesName,
    seasonId = seasonId,
    parentSeriesId = parentSeriesId,
    lastPlayedPositionSeconds = lastPlayedPositionSeconds,
    lastPlayedTimestamp = lastPlayedTimestamp,
    mediaDurationSeconds = mediaDurationSeconds,
    createdAt = createdAt,
    containerExtension = containerExtension,
)

/**
 * Passing createdAt explicitly keeps the original time, since omitting it would stamp the entity
 * with the moment of conversion; movieImage again falls back to an empty string when null.
 */
fun StreamItem.toStreamItemEntity(): StreamItemEntity = StreamItemEntity(
    id = id,
    num = num,
    name = name,
    streamType = streamType,
    streamId = streamId,
    streamIcon = streamIcon,
    url = url,
    category = category,
    groupTitle = groupTitle,
    logoUrl = logoUrl,
    tvgId = tvgId,
    imdbId = imdbId,
    year = year,
    rating = rating,
    description = description,
    genre = genre,
    seasonNumber = seasonNumber,
    episodeNumber = episodeNumber,
    parentSeriesName = parentSeriesName,
    seasonId = seasonId,
    movieImage = movieImage ?: "",
    parentSeriesId = parentSeriesId,
    isFavorite = isFavorite,
    favoriteOrder = favoriteOrder,
    lastPlayedPositionSeconds = lastPlayedPositionSeconds,
    lastPlayedTimestamp = lastPlayedTimestamp,
    mediaDurationSeconds = mediaDurationSeconds,
    createdAt = createdAt,
    containerExtension = containerExtension,
)
