/*
 * Exercises the movie browsers, the TV and phone detail screens and the movie player through the
 * navigation host. It checks both the text on screen and what MovieRepository stored. Playback
 * tests seed a saved position through the lambda given to open. They then watch the player's time
 * label, the stub's recorded requests and the route's arguments. saved reads a movie's stored row,
 * so every assertion on favourites or positions reads the database, not the screen.
 */
package com.ixvitro.ui.movies

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ixvitro.domain.repository.MovieRepository
import androidx.lifecycle.ViewModelProvider
import com.ixvitro.ui.SignedInApp
import com.ixvitro.ui.movie.MovieViewModel
import com.ixvitro.ui.navigation.MoviePlayerClick
import kotlinx.coroutines.MainScope
import com.ixvitro.ui.navigation.Screen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Movies behind the subscription check: the browsers, the details and the movie player, through the navigation host. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class MoviesTest : SignedInApp() {
    /**
     * Resolved on first use, which comes inside or after open.
     */
    private val movies by lazy { component<MovieRepository>("movieRepository") }

    /**
     * first() takes the flow's current value. !! fails the test when no movie has the id.
     */
    private fun saved(id: String) = runBlocking { movies.getMovieById(id).first()!! }

    @Test
    @Config(qualifiers = "w960dp-h1000dp-television")
    fun tvBrowserShowsTheCategoriesAndTheCountAndLoadsTheNextPageAtTheEnd() {
        // 200 older movies more than one page of 150 holds
        open(Screen.Home.route, catalogue = { catalogue ->
            val streams = catalogue.getAsJsonArray("vod_streams")
            repeat(200) { i ->
                streams.add(JsonObject().apply {
                    // %03d pads the index, so i = 7 is named "Arşiv Filmi 007", and the stream ids
                    // run from 1000 to 1199.
                    addProperty("name", "Arşiv Filmi %03d".format(i)); addProperty("stream_id", 1000 + i); addProperty("stream_type", "movie")
                    // Each added time is one second older per index: i = 0 is 1600000000 and i =
                    // 199 is 1599999801. All 200 go into category 10 as mp4.
                    addProperty("added", (1_600_000_000 - i).toString()); addProperty("category_id", "10"); addProperty("container_extension", "mp4")
                })
            }
        })
        // The "Film" item on the TV home opens the movie browser.
        compose.onNodeWithContentDescription("Film").performClick()
        // The counter shows the first position out of 203 items: the catalogue's three movies plus
        // the 200 added.
        listOf("TÜMÜ", "Aksiyon", "Bilim Kurgu", "1/203", "Dövüş Kulübü").forEach(::waitFor)
        // The grid is the scroll-to-index node that contains "Dövüş Kulübü", which tells it apart
        // from the category list.
        val grid = compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("Dövüş Kulübü")))
        // the first page holds 150 of the 203
        assertTrue(runCatching { grid.performScrollToIndex(202) }.isFailure)
        // Scrolling to index 149, the last item of the first page, is what reaches the grid's end.
        grid.performScrollToIndex(149)
        // Retries until a grid exists and index 202 can be scrolled to, that is, until the second
        // page has arrived.
        await { compose.onAllNodes(hasScrollToIndexAction()).fetchSemanticsNodes().isNotEmpty() && runCatching { grid.performScrollToIndex(202) }.isSuccess }
        // The most negative added time belongs to i = 199, which is the item scrolled to at index
        // 202.
        waitFor("Arşiv Filmi 199")
    }

    @Test
    fun phoneBrowserFiltersByCategoryAndACardOpensThePhoneDetail() {
        open(Screen.Home.route)
        // The first Button-role node opens the drawer, whose "Filmler" entry leads to the movie
        // list.
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).onFirst().performClick()
        compose.onNodeWithText("Filmler").performClick()
        listOf("Dövüş Kulübü", "Matrix", "Hız Treni").forEach(::waitFor)
        // The first Button-role node on the movies screen opens the category list that holds
        // "Bilim Kurgu".
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).onFirst().performClick()
        compose.onNodeWithText("Bilim Kurgu").performClick()
        // the category's first page replaces the list
        compose.waitUntil(10_000) { count("Dövüş Kulübü") == 0 && count("Matrix") > 0 }
        // "Matrix" is vod_202, opened in the phone detail route.
        compose.onNodeWithText("Matrix").performClick()
        compose.waitForIdle()
        assertEquals(Screen.MobileMovieDetail.route, currentRoute())
        assertEquals("vod_202", navController.currentBackStackEntry?.arguments?.getString("movieId"))
    }

    @Test
    @Config(qualifiers = "television")
    fun tvDetailShowsThePanelsInfoAndTogglesTheFavourite() {
        open(Screen.Home.route)
        // Navigation happens on the activity's thread, with the route built from the prefixed id.
        scenario.onActivity { navController.navigate(Screen.MovieDetail.createRoute("vod_201")) }
        listOf("Dövüş Kulübü", "Yönetmen: David Fincher", "Süre: 02:19:00", "Oynat", "Listeme Ekle").forEach(::waitFor)
        // No position has been saved for vod_201, so there is no resume button.
        assertEquals(0, count("Devam Et"))
        compose.onNodeWithText("Listeme Ekle").performClick()
        // The button's label changes, and the stored row must turn into a favourite.
        waitFor("Listemde")
        assertTrue(saved("vod_201").isFavorite)
    }

    @Test
    @Config(qualifiers = "television")
    fun playerResumesSeeksListsTracksAndSavesThePositionTheDetailThenResumesFromAndClears() {
        // Seeding 30 seconds before the detail opens makes it offer "Devam Et".
        open(Screen.Home.route) { movies.updateMoviePlaybackPosition("vod_201", 30, System.currentTimeMillis()) }
        scenario.onActivity { navController.navigate(Screen.MovieDetail.createRoute("vod_201")) }
        waitFor("Devam Et")
        compose.onNodeWithText("Devam Et").performClick()
        compose.waitForIdle()
        assertEquals(Screen.MovieSeriePlayer.route, currentRoute())
        // The player's request for vod_201's .mkv shows it started the stream.
        await { "/movie/ali/pw/201.mkv" in stub.requests }

        keys(listOf(Key.Enter)) // the controls, on play/pause
        // The controls show the resumed position, 00:30, before any seek.
        await { count("00:30 /") > 0 }
        // Right moves from play/pause to fast forward. From 30 s the press goes to 40 s, so each
        // press moves 10 seconds.
        keys(listOf(Key.DirectionRight, Key.Enter)) // fast forward
        await { count("00:40 /") > 0 }
        // Two Left presses move to rewind, and two Enters rewind 10 s each: 40 goes to 30, then
        // 20.
        keys(listOf(Key.DirectionLeft, Key.DirectionLeft, Key.Enter, Key.Enter)) // rewind twice
        await { count("00:20 /") > 0 }

        // the track band: the stand-in's media is no video, so the player reports no tracks and the
        // audio popup has none to offer
        keys(listOf(Key.DirectionRight, Key.DirectionDown, Key.Enter))
        // Right then Down moves focus to the track band, and Enter opens the menu with its three
        // kinds.
        listOf("Ses", "Altyazı", "Video").forEach(::waitFor)
        keys(listOf(Key.Enter))
        // Enter on the first kind opens its popup, which shows the empty-options message.
        waitFor("Seçenek bulunamadı.")

        // Key.Back closes the menus. The dispatcher's back then leaves the player.
        keys(listOf(Key.Back)) // closes the menus
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("Devam Et")
        assertEquals(Screen.MovieDetail.route, currentRoute())
        // The 20 s left in the player is stored, and the detail's resume button uses it.
        assertEquals(20L, saved("vod_201").lastPlayedPositionSeconds)

        compose.onNodeWithText("Geçmişten Kaldır").performClick()
        compose.waitUntil(10_000) { count("Devam Et") == 0 }
        // Removing from history resets the stored position to 0 and hides the resume button.
        assertEquals(0L, saved("vod_201").lastPlayedPositionSeconds)
    }

    @Test
    @Config(qualifiers = "television")
    fun aReconnectGoesOnFromTheResumedPositionAndKeepsTheResumePoint() {
        // Seeds 10 seconds for vod_201.
        open(Screen.Home.route) { movies.updateMoviePlaybackPosition("vod_201", 10, System.currentTimeMillis()) }
        scenario.onActivity { navController.navigate(Screen.MovieDetail.createRoute("vod_201")) }
        waitFor("Devam Et")
        compose.onNodeWithText("Devam Et").performClick()
        // the stand-in's media fails: an error, a reconnect (the second fetch) and its own error
        await { stub.requests.count { it == "/movie/ali/pw/201.mkv" } >= 2 && count("(2/5)") > 0 }
        keys(listOf(Key.Enter))
        // After the reconnect the controls still show 00:10, so playback went on from the resumed
        // position.
        await { count("00:10 /") > 0 }
        // The saved resume point is left at the seeded 10 seconds.
        assertEquals(10L, saved("vod_201").lastPlayedPositionSeconds)
    }

    @Test
    fun phoneDetailOffersResumeAndItsPlayActionStartsThePlayerAtTheSavedPositionInMilliseconds() {
        // Seeds 45 seconds for vod_203.
        open(Screen.Home.route) { movies.updateMoviePlaybackPosition("vod_203", 45, System.currentTimeMillis()) }
        scenario.onActivity { navController.navigate(Screen.MobileMovieDetail.createRoute("vod_203")) }
        listOf("Hız Treni", "Devam Et").forEach(::waitFor)
        // the detail's play action, run on the main thread as the app's own scope runs it (the
        // test's effect dispatcher would resume it on Room's query thread)
        scenario.onActivity { activity ->
            val movieViewModel = ViewModelProvider(activity)[MovieViewModel::class.java]
            // Builds the play action with the view model the activity provides and invokes it with
            // the id, as the detail's button would.
            MoviePlayerClick(MainScope(), movieViewModel, navController)("vod_203")
        }
        await { currentRoute() == Screen.MovieSeriePlayer.route }
        val arguments = navController.currentBackStackEntry!!.arguments!!
        // The 45 stored seconds reach the player route as 45_000 milliseconds.
        assertEquals(45_000L, arguments.getLong("startPosition"))
        // The URL path combines the movie segment, the stream number 203 and vod_203's mp4
        // container.
        assertEquals("/movie/ali/pw/203.mp4", arguments.getString("videoUrl"))
    }
}
