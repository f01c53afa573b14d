/*
 * Converts movies between the app's Movie model and the stored MovieEntity, and turns either one
 * into the StreamItem the player uses. Every field is copied by name except the backdrop list,
 * which is joined into one string on the way to storage and split again on the way back.
 * Movie.toStreamItem goes through toMovieEntity, so both movie sources share the single positional
 * StreamItem mapping in toStreamItemFromMovieEntity.
 */
@file:JvmName("MovieEntityKt")

package com.ixvitro.data.local

import com.ixvitro.data.model.Movie
import com.ixvitro.data.model.StreamItem

// Backdrop paths are stored as a single comma-separated string.
fun MovieEntity.toMovie(): Movie {
    // A null column stays null instead of becoming an empty list, while a stored empty string
    // yields an empty list once its blank piece is filtered out.
    val backdropPath: List<String>? = backdropPathJson?.let { json ->
        try {
            // Example: "a.jpg, ,b.jpg" splits into "a.jpg", " ", "b.jpg"; trimming and dropping
            // zero-length pieces leaves ["a.jpg", "b.jpg"].
            json.split(",").map { it.trim().toString() }.filter { it.length > 0 }
        } catch (e: Exception) {
            // Any exception while parsing gives an empty list rather than null.
            emptyList()
        }
    }
    return Movie(id = id, streamId = streamId, name = name, streamType = streamType, url = url, coverBig = coverBig, movieImage = movieImage, added = added, releaseDate = releaseDate, year = year, youtubeTrailer = youtubeTrailer, director = director, actors = actors, cast = cast, description = description, plot = plot, age = age, country = country, genre = genre, backdropPath = backdropPath, durationSecs = durationSecs, duration = duration, bitrate = bitrate, rating = rating, rating5Based = rating5Based, status = status, tmdbId = tmdbId, categoryId = categoryId, containerExtension = containerExtension, hasDetailedInfo = hasDetailedInfo, lastDetailedFetch = lastDetailedFetch, isFavorite = isFavorite, favoriteOrder = favoriteOrder, lastPlayedPositionSeconds = lastPlayedPositionSeconds, lastPlayedTimestamp = lastPlayedTimestamp, mediaDurationSeconds = mediaDurationSeconds, createdAt = createdAt)
}

fun Movie.toMovieEntity(): MovieEntity {
    // Joins with a bare comma and no spaces; toMovie splits and trims this back into the same list
    // when no path contains a comma.
    return MovieEntity(id = id, streamId = streamId, name = name, streamType = streamType, url = url, coverBig = coverBig, movieImage = movieImage, added = added, releaseDate = releaseDate, year = year, youtubeTrailer = youtubeTrailer, director = director, actors = actors, cast = cast, description = description, plot = plot, age = age, country = country, genre = genre, backdropPathJson = backdropPath?.joinToString(","), durationSecs = durationSecs, duration = duration, bitrate = bitrate, rating = rating, rating5Based = rating5Based, status = status, tmdbId = tmdbId, categoryId = categoryId, containerExtension = containerExtension, hasDetailedInfo = hasDetailedInfo, lastDetailedFetch = lastDetailedFetch, isFavorite = isFavorite, favoriteOrder = favoriteOrder, lastPlayedPositionSeconds = lastPlayedPositionSeconds, lastPlayedTimestamp = lastPlayedTimestamp, mediaDurationSeconds = mediaDurationSeconds, createdAt = createdAt)
}

/**
 * Arguments are positional, so their order must follow StreamItem's constructor; streamId becomes
 * a string, movieImage fills two positions, and positions with no movie value get null.
 */
fun MovieEntity.toStreamItemFromMovieEntity(): StreamItem {
    return StreamItem(
        id,
        streamId.toString(),
        name,
        null,
        streamType,
        movieImage,
        url,
        categoryId,
        null,
        coverBig,
        movieImage,
        isFavorite,
        favoriteOrder,
        null,
        null,
        year,
        rating,
        plot,
        genre,
        null,
        null,
        null,
        null,
        null,
        lastPlayedPositionSeconds,
        lastPlayedTimestamp,
        mediaDurationSeconds,
        createdAt,
        containerExtension
    )
}

/** The player's stream item for a movie: the same fields as from its entity. */
fun Movie.toStreamItem(): StreamItem = toMovieEntity().toStreamItemFromMovieEntity()
