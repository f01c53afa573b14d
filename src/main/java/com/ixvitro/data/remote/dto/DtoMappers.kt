/*
 * Turns the remote catalogue DTOs into the app's models (Category, Movie, SeriesItem, StreamItem,
 * DetailedSeries) and into the stored MovieEntity and CategoryEntity records. The list-level movie
 * mappers leave most detail fields null and set hasDetailedInfo false. The info-response mappers
 * fill those fields, set hasDetailedInfo true and stamp lastDetailedFetch. Stream URLs are
 * relative paths built from the username, password, stream id and a normalised extension. User
 * state always starts at the same defaults: not favourite, favoriteOrder -1 and zero playback
 * positions. toDetailedSeries builds one series, derives its seasons from the episode data and
 * links each flattened episode to its season through a shared id string.
 */
package com.ixvitro.data.remote.dto

import com.ixvitro.data.local.CategoryEntity
import com.ixvitro.data.local.MovieEntity
import com.ixvitro.data.model.Category
import com.ixvitro.data.model.DetailedSeries
import com.ixvitro.data.model.Movie
import com.ixvitro.data.model.SeasonItem
import com.ixvitro.data.model.SeriesItem
import com.ixvitro.data.model.StreamItem

/**
 * Maps a live category. The type is always "live", and parentId is stored as its toString() form.
 */
fun LiveCategoryDto.toCategory() = Category(
    id = categoryId,
    name = categoryName,
    type = "live",
    parentId = parentId.toString(),
    slug = null
)

/**
 * Same shape as the live mapper, but the type is fixed to "movie". toCategoryEntity below builds
 * the stored form and takes its type from the caller instead.
 */
fun VodCategoryDto.toCategory() = Category(
    id = categoryId,
    name = categoryName,
    type = "movie",
    parentId = parentId.toString(),
    slug = null
)

/**
 * Builds a Movie from a list entry, so only the list's fields are filled: name, icon, added,
 * trailer, ratings, tmdb and category. A null categoryId becomes "".
 */
fun VodStreamDto.toMovie(username: String, password: String): Movie {
    // The extension gets a leading dot if it lacks one, so "mkv" becomes ".mkv", ".mkv" stays as
    // it is, and null becomes ".mp4". containerExtension itself keeps the raw value.
    val ext = if (containerExtension?.startsWith(".") == true) containerExtension else ".${containerExtension ?: "mp4"}"
    // url is a path only. The username and password are inserted into it verbatim, with no
    // encoding.
    return Movie(
        id = "vod_${streamId}",
        streamId = streamId,
        name = name,
        streamType = streamType,
        url = "/movie/$username/$password/$streamId$ext",
        movieImage = streamIcon,
        coverBig = streamIcon,
        added = added,
        releaseDate = null,
        year = null,
        youtubeTrailer = trailer,
        director = null,
        actors = null,
        cast = null,
        plot = null,
        description = null,
        age = null,
        country = null,
        genre = null,
        backdropPath = null,
        durationSecs = null,
        duration = null,
        bitrate = null,
        rating = rating,
        rating5Based = rating5Based,
        status = null,
        tmdbId = tmdb,
        categoryId = categoryId ?: "",
        containerExtension = containerExtension,
        hasDetailedInfo = false,
        lastDetailedFetch = null,
        isFavorite = false,
        favoriteOrder = -1,
        lastPlayedPositionSeconds = 0L,
        mediaDurationSeconds = 0L,
        lastPlayedTimestamp = 0L,
        createdAt = System.currentTimeMillis()
    )
}

/**
 * The "vod_" id prefix keeps movie ids apart from the "live_" and "episode_" ids made below.
 * hasDetailedInfo stays false until the detail mapping runs.
 */
fun VodStreamDto.toMovieEntity(username: String, password: String): MovieEntity {
    // Uses the same extension rule and field values as toMovie. The one difference is that the
    // backdrop is stored as backdropPathJson, which is null here.
    val ext = if (containerExtension?.startsWith(".") == true) containerExtension else ".${containerExtension ?: "mp4"}"
    return MovieEntity(
        id = "vod_${streamId}",
        streamId = streamId,
        name = name,
        streamType = streamType,
        url = "/movie/$username/$password/$streamId$ext",
        movieImage = streamIcon,
        coverBig = streamIcon,
        added = added,
        releaseDate = null,
        year = null,
        youtubeTrailer = trailer,
        director = null,
        actors = null,
        cast = null,
        plot = null,
        description = null,
        age = null,
        country = null,
        genre = null,
        backdropPathJson = null,
        durationSecs = null,
        duration = null,
        bitrate = null,
        rating = rating,
        rating5Based = rating5Based,
        status = null,
        tmdbId = tmdb,
        categoryId = categoryId ?: "",
        containerExtension = containerExtension,
        hasDetailedInfo = false,
        lastDetailedFetch = null,
        isFavorite = false,
        favoriteOrder = -1,
        lastPlayedPositionSeconds = 0L,
        mediaDurationSeconds = 0L,
        lastPlayedTimestamp = 0L,
        createdAt = System.currentTimeMillis()
    )
}

/**
 * Builds the detailed Movie from the info response. The name falls back from info.name to
 * movieData.name and then to "". The year is the text before the first "-" of releaseDate, so
 * "2019-05-03" gives "2019", and a date with no dash is used whole. description copies plot.
 * rating5Based is info.rating parsed as a double, so "7.5" gives 7.5 and text that is not a number
 * gives null. mediaDurationSeconds comes from durationSecs, or 0 when that is absent.
 */
fun VodInfoResponseDto.toMovie(username: String, password: String): Movie {
    val ext = if (movieData.containerExtension?.startsWith(".") == true) movieData.containerExtension else ".${movieData.containerExtension ?: "mp4"}"
    return Movie(
        id = "vod_${movieData.streamId}",
        streamId = movieData.streamId,
        name = info.name ?: movieData.name ?: "",
        streamType = "movie",
        url = "/movie/$username/$password/${movieData.streamId}$ext",
        movieImage = info.movieImage,
        coverBig = info.coverBig,
        added = movieData.added,
        releaseDate = info.releaseDate,
        year = info.releaseDate?.split("-")?.firstOrNull(),
        youtubeTrailer = info.youtubeTrailer,
        director = info.director,
        actors = info.actors,
        cast = info.cast,
        plot = info.plot,
        description = info.plot,
        age = info.age,
        country = info.country,
        genre = info.genre,
        backdropPath = info.backdropPath,
        durationSecs = info.durationSecs,
        duration = info.duration,
        bitrate = info.bitrate,
        rating = info.rating,
        rating5Based = info.rating?.toDoubleOrNull(),
        status = info.status,
        tmdbId = info.tmdbId,
        categoryId = movieData.categoryId ?: "",
        containerExtension = movieData.containerExtension,
        hasDetailedInfo = true,
        lastDetailedFetch = System.currentTimeMillis(),
        isFavorite = false,
        favoriteOrder = -1,
        lastPlayedPositionSeconds = 0L,
        mediaDurationSeconds = info.durationSecs?.toLong() ?: 0L,
        lastPlayedTimestamp = 0L,
        createdAt = System.currentTimeMillis()
    )
}

/**
 * Same mapping as the detailed toMovie, except the backdrop list is stored as one comma-joined
 * string. ["a","b"] becomes "a,b", an empty list becomes "", and a null list stays null.
 */
fun VodInfoResponseDto.toMovieEntity(username: String, password: String): MovieEntity {
    val ext = if (movieData.containerExtension?.startsWith(".") == true) movieData.containerExtension else ".${movieData.containerExtension ?: "mp4"}"
    return MovieEntity(
        id = "vod_${movieData.streamId}",
        streamId = movieData.streamId,
        name = info.name ?: movieData.name ?: "",
        streamType = "movie",
        url = "/movie/$username/$password/${movieData.streamId}$ext",
        movieImage = info.movieImage,
        coverBig = info.coverBig,
        added = movieData.added,
        releaseDate = info.releaseDate,
        year = info.releaseDate?.split("-")?.firstOrNull(),
        youtubeTrailer = info.youtubeTrailer,
        director = info.director,
        actors = info.actors,
        cast = info.cast,
        plot = info.plot,
        description = info.plot,
        age = info.age,
        country = info.country,
        genre = info.genre,
        backdropPathJson = info.backdropPath?.joinToString(","),
        durationSecs = info.durationSecs,
        duration = info.duration,
        bitrate = info.bitrate,
        rating = info.rating,
        rating5Based = info.rating?.toDoubleOrNull(),
        status = info.status,
        tmdbId = info.tmdbId,
        categoryId = movieData.categoryId ?: "",
        containerExtension = movieData.containerExtension,
        hasDetailedInfo = true,
        lastDetailedFetch = System.currentTimeMillis(),
        isFavorite = false,
        favoriteOrder = -1,
        lastPlayedPositionSeconds = 0L,
        mediaDurationSeconds = info.durationSecs?.toLong() ?: 0L,
        lastPlayedTimestamp = 0L,
        createdAt = System.currentTimeMillis()
    )
}

/**
 * Series categories use the same shape as the live and movie ones, with the type fixed to
 * "series".
 */
fun SeriesCategoryDto.toCategory() = Category(
    id = categoryId,
    name = categoryName,
    type = "series",
    parentId = parentId.toString(),
    slug = null
)

/**
 * Maps a series list entry. This mapper parses the numeric fields itself, and a value that is not
 * a number becomes null.
 */
fun SeriesStreamDto.toSeriesItem(): SeriesItem {
    // releaseDateAlt is used only when releaseDate is null.
    val resolvedReleaseDate = releaseDate ?: releaseDateAlt
    val resolvedRating5Based = rating5Based?.toDoubleOrNull()
    val resolvedEpisodeRunTime = episodeRunTime?.toIntOrNull()
    // A blank category_id is skipped in favour of the first element of category_ids, then the
    // literal fallback. For example, category_id " " with category_ids [12, 7] gives "12". This
    // fallback differs from the "other_series" used in toDetailedSeries, so the list and detail
    // mappers can assign different ids to the same uncategorised series.
    val resolvedCategoryId = category_id?.takeIf { it.isNotBlank() } ?: category_ids?.firstOrNull()?.toString() ?: "Diğer"

    return SeriesItem(
        seriesId = seriesId,
        name = name,
        cover = cover,
        plot = plot,
        cast = cast,
        director = director,
        genre = genre,
        releaseDate = resolvedReleaseDate,
        lastModified = lastModified,
        backdropPath = backdropPath,
        youtubeTrailer = youtubeTrailer,
        rating = rating,
        rating5Based = resolvedRating5Based,
        episodeOffset = null,
        categoryId = resolvedCategoryId,
        tmdbId = tmdb,
        isFavorite = false,
        favoriteOrder = -1,
        lastPlayedEpisodeId = null,
        lastPlayedSeasonId = null,
        lastPlayedPositionSeconds = 0L,
        createdAt = System.currentTimeMillis()
    )
}

/**
 * The caller supplies the type, so one VOD category DTO can be stored under any category type.
 */
fun VodCategoryDto.toCategoryEntity(type: String) = CategoryEntity(
    id = categoryId,
    name = categoryName,
    type = type,
    parentId = parentId.toString(),
    slug = null,
    createdAt = System.currentTimeMillis()
)

/**
 * Maps a live channel. The id gets a "live_" prefix, streamId becomes a string, the URL always
 * ends in ".ts", and the icon fills both streamIcon and logoUrl. tvgId carries epgChannelId, and a
 * null categoryId becomes "".
 */
fun LiveStreamDto.toStreamItem(username: String, password: String) = StreamItem(
    id = "live_${streamId}",
    streamId = streamId.toString(),
    name = name,
    num = num,
    streamType = streamType,
    streamIcon = streamIcon,
    url = "/live/$username/$password/$streamId.ts",
    category = categoryId ?: "",
    groupTitle = null,
    logoUrl = streamIcon,
    movieImage = null,
    isFavorite = false,
    favoriteOrder = -1,
    tvgId = epgChannelId,
    imdbId = null,
    year = null,
    rating = null,
    description = null,
    genre = null,
    seasonNumber = null,
    episodeNumber = null,
    parentSeriesName = null,
    seasonId = null,
    parentSeriesId = null,
    lastPlayedPositionSeconds = 0L,
    mediaDurationSeconds = 0L,
    createdAt = System.currentTimeMillis(),
    containerExtension = ".ts"
)

/**
 * The seriesId comes from the caller rather than from the response. It is used for the series, for
 * every season id and for every episode's parentSeriesId.
 */
fun SeriesInfoResponseDto.toDetailedSeries(
    username: String,
    password: String,
    seriesId: Int
): DetailedSeries {
    // A null or blank category id becomes "other_series". Episodes inherit this value as their
    // category.
    val categoryId = info.categoryId?.takeIf { it.isNotBlank() } ?: "other_series"

    val seriesEntity = SeriesItem(
        seriesId = seriesId,
        name = info.name ?: "",
        cover = info.cover,
        plot = info.plot,
        cast = info.cast,
        director = info.director,
        genre = info.genre,
        releaseDate = info.releaseDate ?: info.releaseDateAlt,
        lastModified = info.lastModified,
        backdropPath = info.backdropPath,
        youtubeTrailer = info.youtubeTrailer,
        rating = info.rating,
        rating5Based = info.rating5Based?.toDoubleOrNull(),
        episodeOffset = null,
        categoryId = categoryId,
        tmdbId = info.tmdb,
        isFavorite = false,
        favoriteOrder = -1,
        lastPlayedEpisodeId = null,
        lastPlayedSeasonId = null,
        lastPlayedPositionSeconds = 0L,
        createdAt = System.currentTimeMillis()
    )

    // Collect season numbers from the episode map keys and from each episode's own season field
    val episodeSeasons = this.episodes.keys.mapNotNull { it.toIntOrNull() } +
        this.episodes.values.flatten().mapNotNull { it.season?.toString()?.toIntOrNull() }
    // Keys that are not numbers are dropped, duplicates are removed, and the result is sorted in
    // ascending order. For example, keys "1" and "2" plus an episode under "2" whose own season is
    // 3 give [1, 2, 3].
    val distinctSeasons = episodeSeasons.distinct().sorted()

    // A season is made for every number found in the episodes, even when no season definition
    // matches it. A definition whose number appears in no episode produces no season. find takes
    // the first definition with a matching number.
    val seasons = distinctSeasons.map { seasonNum ->
        val matchingSeasonDef = this.seasons.find { it.seasonNumber == seasonNum }
        
        // The id "season_<seriesId>_<n>" is built exactly like each episode's seasonId, and that
        // shared string is what ties episodes to seasons. With no definition, episodeCount is the
        // size of the list under the key "n". It is null when season n came only from episode
        // fields.
        SeasonItem(
            id = "season_${seriesEntity.seriesId}_${seasonNum}",
            seriesId = seriesEntity.seriesId,
            seasonNumber = seasonNum,
            name = matchingSeasonDef?.name ?: "Season $seasonNum",
            episodeCount = matchingSeasonDef?.episodeCount ?: this.episodes[seasonNum.toString()]?.size,
            cover = matchingSeasonDef?.cover ?: matchingSeasonDef?.coverTmdb ?: matchingSeasonDef?.coverBig ?: seriesEntity.cover,
            overview = matchingSeasonDef?.overview ?: "No detailed overview available for this season.",
            airDate = matchingSeasonDef?.airDate
        )
    }

    // Map episodes into StreamItem with complete streams and durations
    val episodes = this.episodes.flatMap { (seasonKey, eps) ->
        val seasonNumFromKey = seasonKey.toIntOrNull()
        // An episode's own season field wins over its map key. For example, key "1" with ep.season
        // 2 gives season 2. When neither parses, the season number and seasonId are both null.
        eps.map { ep ->
            val actualSeasonNum = ep.season?.toString()?.toIntOrNull() ?: seasonNumFromKey
            
            // The URL extension is normalised the same way as for movies, with ".mp4" when absent.
            // movieImage tries the episode image first, then the series cover, the first backdrop,
            // and finally info.movie_image.
            StreamItem(
                id = "episode_${ep.id}",
                streamId = ep.id,
                num = ep.episodeNum,
                name = ep.title ?: "",
                streamType = "series_episode",
                streamIcon = seriesEntity.cover,
                movieImage = ep.info?.movieImage ?: seriesEntity.cover ?: seriesEntity.backdropPath?.firstOrNull() ?: info.movie_image,
                url = "/series/$username/$password/${ep.id}${ep.containerExtension?.let { if (it.startsWith(".")) it else ".$it" } ?: ".mp4"}",
                category = seriesEntity.categoryId.toString(),
                groupTitle = null,
                logoUrl = seriesEntity.cover,
                isFavorite = false,
                favoriteOrder = -1,
                tvgId = null,
                imdbId = null,
                year = seriesEntity.releaseDate?.split("-")?.firstOrNull(),
                rating = seriesEntity.rating,
                description = seriesEntity.plot,
                genre = seriesEntity.genre,
                seasonNumber = actualSeasonNum?.toString(),
                episodeNumber = ep.episodeNum.toString(),
                parentSeriesName = seriesEntity.name,
                seasonId = actualSeasonNum?.let { "season_${seriesEntity.seriesId}_${it}" },
                parentSeriesId = seriesEntity.seriesId,
                lastPlayedPositionSeconds = 0L,
                mediaDurationSeconds = ep.info?.durationSecs?.toLong() ?: 0L,
                createdAt = System.currentTimeMillis(),
                containerExtension = ep.containerExtension
            )
        }
    }

    // Seasons are sorted by number. Episodes are not sorted: they follow the iteration order of
    // the episodes map and the order within each list.
    return DetailedSeries(
        series = seriesEntity,
        seasons = seasons,
        episodes = episodes
    )
}
