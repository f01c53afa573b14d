/*
 * Exercises the app's Room storage on an in-memory IxviTroDatabase: user sign-in state, the live
 * channel catalogue with favourites, movies, series with seasons and episodes, and categories.
 * Each test writes through a DAO or repository and reads back through the matching flow with
 * first(), so it checks the value at that moment rather than later emissions. The small builders
 * fill every constructor argument a test does not care about with null or fixed values, so each
 * test states only ids, names, categories and timestamps. JUnit makes a new instance per test, so
 * every test starts with its own empty database, and close() shuts it afterwards.
 */
package com.ixvitro.data.local

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixvitro.data.local.preferences.EncryptedPrefsManager
import com.ixvitro.data.model.SeriesItem
import com.ixvitro.data.model.StreamItem
import com.ixvitro.data.repository.StreamItemRepositoryImpl
import com.ixvitro.data.repository.UserRepositoryImpl
import com.ixvitro.domain.model.User
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class LocalStorageTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(app, IxviTroDatabase::class.java).build()
    /**
     * The repository is given DAOs of this same database, so rows written straight through db's
     * DAOs are what the repository reads.
     */
    private val streams = StreamItemRepositoryImpl(db.streamItemDao(), app, db.seriesDao(), db.episodeDao(), db.categoryDao())

    @After
    fun close() = db.close()

    /**
     * A live channel whose id is also its streamId and the file name in its url; category defaults
     * to "news" and every other field is null. Tests convert it with toStreamItemEntity() before
     * handing it to the DAO.
     */
    private fun channel(id: String, name: String, category: String = "news") = StreamItem(
        id = id, streamId = id, name = name, num = null, streamType = "live", streamIcon = null, url = "/live/u/p/$id.ts",
        category = category, groupTitle = null, logoUrl = null, movieImage = null, tvgId = null, imdbId = null, year = null,
        rating = null, description = null, genre = null, seasonNumber = null, episodeNumber = null, parentSeriesName = null,
        seasonId = null, parentSeriesId = null
    )

    /**
     * Builds MovieEntity positionally: id "vod_n" with n also as the second argument, the added
     * time as a string, and "1000+n" in the field that getMoviesByTmdbIds matches, so movie 2
     * carries 1002.
     */
    private fun movie(n: Int, category: String, added: Long) = MovieEntity(
        "vod_$n", n, "Movie $n", "movie", null, null, null, added.toString(), null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, "${1000 + n}", category, "mp4", false, null, false, -1, 0, 0, 0, 0
    )

    /**
     * A series with the given id and name and a two-entry image list, which the refresh test reads
     * back as backdropPath.
     */
    private fun series(id: Int, name: String) = SeriesEntity(id, name, null, null, null, null, null, null, null, listOf("a.jpg", "b.jpg"), null, null, null, null, "7")

    private fun episode(id: String, season: String, series: Int, number: Int) =
        EpisodeEntity(id, season, series, "series", "mkv", null, null, null, number, "Ep $number", null, null, null, null)

    @Test
    fun signedInUserIsSavedReadAndCleared() = runBlocking {
        // The repository pairs the user DAO with EncryptedPrefsManager; the first-launch flag
        // reads true until setFirstLaunchCompleted() is called.
        val users = UserRepositoryImpl(db.userDao(), EncryptedPrefsManager(app))
        assertTrue(users.isFirstLaunch())
        users.setFirstLaunchCompleted()
        assertFalse(users.isFirstLaunch())

        // saveUser reports success as a Boolean; the saved copy keeps s_key, and getLoggedInUser's
        // flow yields the same profile.
        assertTrue(users.saveUser(User(profileName = "Home", username = "ali", password = "pw", s_key = "KEY1", expDate = "1900000000")))
        val saved = users.getSavedUser()!!
        assertEquals("KEY1", saved.s_key)
        assertEquals("Home", users.getLoggedInUser().first()!!.profileName)
        // Lookup needs both name and password to match: the right name with the wrong password
        // gives null.
        assertNull(users.getUserByUsernameAndPassword("ali", "wrong"))

        // clearUser empties both reads, the saved user and the logged-in flow.
        users.clearUser()
        assertNull(users.getSavedUser())
        assertNull(users.getLoggedInUser().first())
    }

    @Test
    fun liveCatalogueIsStoredSearchedAndKeepsFavouritesOnRefresh() = runBlocking {
        val dao = db.streamItemDao()
        // refreshStreamItems replaces the stored items of type "live" with this list of three.
        dao.refreshStreamItems(listOf(channel("1", "News 24"), channel("2", "Sport News"), channel("3", "News")).map { it.toStreamItemEntity() }, "live")
        assertEquals(3, streams.getLiveTvChannels().first().size)
        // exact match first, then prefix, then the rest
        assertEquals(listOf("News", "News 24", "Sport News"), streams.searchLiveTvChannels("news").first().map { it.name })

        // Flag and order are set by separate calls; channel 2 gets order 1 and channel 1 order 2,
        // so the favourites list comes back as 2 then 1.
        streams.updateFavoriteStatus("2", true)
        streams.updateFavoriteOrder("2", 1)
        streams.updateFavoriteStatus("1", true)
        streams.updateFavoriteOrder("1", 2)
        assertEquals(listOf("2", "1"), streams.getFavoriteStreamItems().first().map { it.id })

        // a refresh renames channel 2, drops channel 3 and keeps the favourites
        dao.refreshStreamItems(listOf(channel("1", "News 24"), channel("2", "Sport")).map { it.toStreamItemEntity() }, "live")
        // The favourites keep flag and order but carry the refreshed data: channel 2 now reads
        // "Sport".
        assertEquals(listOf("Sport", "News 24"), streams.getFavoriteStreamItems().first().map { it.name })
        assertNull(streams.getStreamItemById("3"))

        streams.removeAllFavoriteChannels()
        assertTrue(streams.getFavoriteStreamItems().first().isEmpty())
    }

    @Test
    fun moviesAreReadByCategoryAndPageAndKeepTheirResumePoint() = runBlocking {
        val movies = db.movieDao()
        // Movies 1 to 3 go to category "10" and movies 4 and 5 to "20", added at 101 to 105.
        movies.refreshMovies((1..5).map { movie(it, if (it <= 3) "10" else "20", added = 100L + it) })
        assertEquals(listOf("vod_3", "vod_2", "vod_1"), movies.getMoviesByCategoryId("10").first().map { it.id })
        // With all five listed vod_5 first, limit 2 and offset 2 skip vod_5 and vod_4 and return
        // vod_3 and vod_2.
        assertEquals(listOf("vod_3", "vod_2"), movies.getAllMoviesWithPagination(limit = 2, offset = 2).first().map { it.id })
        assertEquals(mapOf("10" to 3, "20" to 2), movies.getMovieCountByCategoryId().first().associate { it.categoryId to it.movieCount })
        // Search matches inside the name, not only at its start: "ie 4" hits "Movie 4" alone.
        assertEquals(listOf("vod_4"), movies.searchMovies("ie 4").first().map { it.id })
        assertEquals(listOf("vod_2"), movies.getMoviesByTmdbIds(listOf(1002)).map { it.id })

        // Position 95 at timestamp 5000 and duration 6000 are stored on vod_2, the only movie
        // given a playback update, and it is the only one listed as recently watched.
        movies.updateMoviePlaybackPosition("vod_2", positionSeconds = 95, timestamp = 5000)
        movies.updateMovieMediaDuration("vod_2", 6000)
        val resumed = movies.getMovieById("vod_2").first()!!
        assertEquals(95L, resumed.lastPlayedPositionSeconds)
        assertEquals(6000L, resumed.mediaDurationSeconds)
        assertEquals(listOf("vod_2"), movies.getRecentlyWatchedMovies(10).first().map { it.id })

        movies.updateMovieFavoriteStatus("vod_1", true, 0)
        // clearAllFavorites resets only the flag: all five rows remain.
        movies.clearAllFavorites()
        assertTrue(movies.getFavoriteMovies().first().isEmpty())
        assertEquals(5, movies.getAllMoviesCount().first())
    }

    @Test
    fun seriesSeasonsAndEpisodesComeBackInOrderAndSurviveACatalogueRefresh() = runBlocking {
        db.seriesDao().upsertAllSeries(listOf(series(7, "Show")))
        // Season 2 is inserted first, yet the read below returns seasons as 1, 2.
        db.seasonDao().insertSeasons(listOf(SeasonEntity("season_7_2", 7, 2, "S2", 1, null, null, null), SeasonEntity("season_7_1", 7, 1, "S1", 2, null, null, null)))
        // Season 1 gets episodes numbered 2 then 1, season 2 a single episode.
        db.episodeDao().insertAllEpisodes(listOf(episode("episode_e3", "season_7_2", 7, 1), episode("episode_e2", "season_7_1", 7, 2), episode("episode_e1", "season_7_1", 7, 1)))

        // the catalogue refresh upserts the series: its seasons and episodes stay
        db.seriesDao().upsertAllSeries(listOf(series(7, "Show renamed")))
        assertEquals("Show renamed", db.seriesDao().getSeriesById(7).first()!!.name)
        assertEquals(listOf("a.jpg", "b.jpg"), db.seriesDao().getSeriesById(7).first()!!.backdropPath)

        val seasons = db.seasonDao().getSeasonsWithEpisodesForSeries(7).first()
        assertEquals(listOf(1, 2), seasons.map { it.season.seasonNumber })
        // Season 1's episodes come back as e1 then e2, not in insertion order.
        assertEquals(listOf("episode_e1", "episode_e2"), seasons[0].episodes.map { it.id })

        // an episode keeps its resume point, read back as the series' last played episode
        db.episodeDao().updateEpisodePlaybackPosition("episode_e2", 300, 9000)
        // getLastPlayedEpisode follows the SeriesItem's lastPlayedSeasonId and
        // lastPlayedEpisodeId, copied in here.
        val show = series(7, "Show").toSeriesItem().copy(lastPlayedSeasonId = "season_7_1", lastPlayedEpisodeId = "episode_e2")
        val last = streams.getLastPlayedEpisode(show).first()!!
        assertEquals(300L, last.lastPlayedPositionSeconds)
        // The season number comes back as the string "1"; the same position is also seen through
        // getStreamItemById.
        assertEquals("1", last.seasonNumber)
        assertEquals(300L, streams.getStreamItemById("episode_e2")!!.lastPlayedPositionSeconds)

        // Deleting all series also leaves no seasons or episodes of series 7.
        db.seriesDao().deleteAllSeries()
        assertTrue(db.seasonDao().getSeasonsWithEpisodesForSeries(7).first().isEmpty())
        assertNull(db.episodeDao().getEpisodeById("episode_e1").first())
    }

    @Test
    fun categoriesOfOneTypeAreReplacedInOrder() = runBlocking {
        val categories = db.categoryDao()
        fun cat(id: String, type: String) = CategoryEntity(id, "Cat $id", type, null, null, 0)
        // A live refresh whose list also holds a movie category stores that one too; the next live
        // refresh replaces only the live rows.
        categories.refreshCategories(listOf(cat("b", "live"), cat("a", "live"), cat("m", "movie")), "live")
        categories.refreshCategories(listOf(cat("c", "live"), cat("a", "live")), "live")
        // b is dropped and c, a keep the order they were given in, while m stays untouched.
        assertEquals(listOf("c", "a"), categories.getCategoriesByType("live").first().map { it.id })
        assertEquals(listOf("m"), categories.getCategoriesByType("movie").first().map { it.id })
    }
}
