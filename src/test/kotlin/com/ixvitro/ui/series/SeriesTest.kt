/*
 * Covers the series browsers, the TV and phone series details and the episode player. Tests check
 * routes, the player's movieId and startPosition arguments, and what SeriesRepository stored.
 * openDetail navigates and then retries the episode lookup until the series' episodes are stored.
 * player reads the two player arguments, which tests compare with a saved position times 1000.
 * Positions are seeded straight into the repository with runBlocking, and the UI is then checked
 * to reflect them.
 */
package com.ixvitro.ui.series

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixvitro.domain.repository.SeriesRepository
import com.ixvitro.ui.SignedInApp
import com.ixvitro.ui.navigation.Screen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Series behind the subscription check: the browsers, the details from get_series_info and the episode player. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class SeriesTest : SignedInApp() {
    /**
     * Resolved on first use, after open has set the app up.
     */
    private val series by lazy { component<SeriesRepository>("seriesRepository") }

    /**
     * Only the two seasons of series 301 are searched. first() takes each season's current list,
     * and the outer first throws NoSuchElementException when the id is absent.
     */
    private fun episode(id: String) = runBlocking { series.getEpisodesForSeason("season_301_1").first() + series.getEpisodesForSeason("season_301_2").first() }
        .first { it.id == id }

    /**
     * Bundle.getLong returns 0 when the key is missing, so a start without a position reads as 0L.
     */
    private fun player(): Pair<String?, Long> = navController.currentBackStackEntry!!.arguments!!.let { it.getString("movieId") to it.getLong("startPosition") }

    private fun openDetail(route: String) {
        // Navigation runs on the activity's thread.
        scenario.onActivity { navController.navigate(route) }
        // the seasons and episodes come from the panel's get_series_info when the detail opens
        await { runCatching { episode("episode_3021") }.isSuccess }
    }

    @Test
    fun phoneBrowserFiltersByCategoryAndAPosterOpensThePhoneDetail() {
        open(Screen.Home.route)
        // The first Button-role node opens the drawer, whose "Diziler" entry leads to the series
        // list.
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).onFirst().performClick()
        compose.onNodeWithText("Diziler").performClick()
        listOf("Taht Oyunları", "Ofis").forEach(::waitFor)
        // The next Button-role node click opens the filter list with the fixed entries and the
        // genres.
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).onFirst().performClick()
        listOf("TÜMÜ", "LİSTEM", "GEÇMİŞ", "Dram", "Komedi").forEach(::waitFor)
        compose.onNodeWithText("Komedi").performClick()
        // Choosing "Komedi" must drop "Taht Oyunları" from the list.
        compose.waitUntil(10_000) { count("Taht Oyunları") == 0 }
        compose.onNodeWithText("Ofis").performClick()
        compose.waitForIdle()
        assertEquals(Screen.MobileSeriesDetail.route, currentRoute())
        // "Ofis" opens the phone detail for series "302".
        assertEquals("302", navController.currentBackStackEntry?.arguments?.getString("seriesId"))
    }

    @Test
    @Config(qualifiers = "w960dp-h1000dp-television")
    fun tvBrowserEntersTheGridAndAPosterOpensTheTvDetail() {
        open(Screen.Home.route)
        compose.onNodeWithContentDescription("Dizi").performClick()
        listOf("Dram", "Taht Oyunları", "Ofis").forEach(::waitFor)
        // the category drawer takes its own third of the screen, the grid the rest
        val grid = compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("Taht Oyunları"))).fetchSemanticsNode().boundsInRoot
        // The grid's left edge must sit at 0.33 of the root width, within 0.01. On the 960dp
        // screen that is about 317dp.
        assertEquals(0.33f, grid.left / compose.onRoot().fetchSemanticsNode().boundsInRoot.width, 0.01f)
        // Right moves from the category drawer into the grid's first poster.
        keys(listOf(Key.DirectionRight))
        await { count("Taht Oyunları") > 0 }
        // Enter opens the first poster, "Taht Oyunları", as series "301".
        keys(listOf(Key.Enter))
        await { currentRoute() == Screen.SeriesDetail.route }
        assertEquals("301", navController.currentBackStackEntry?.arguments?.getString("seriesId"))
    }

    @Test
    @Config(qualifiers = "w960dp-h1000dp-television")
    fun tvDetailWithoutEpisodesKeepsMyListFocusedWhenTheRemoteMovesSideways() {
        open(Screen.Home.route)
        compose.onNodeWithContentDescription("Dizi").performClick()
        waitFor("Ofis")
        // The first Right enters the grid, the second reaches "Ofis", and Enter opens it.
        keys(listOf(Key.DirectionRight, Key.DirectionRight, Key.Enter))
        await { currentRoute() == Screen.SeriesDetail.route }
        assertEquals("302", navController.currentBackStackEntry?.arguments?.getString("seriesId"))
        waitFor("Listeme Ekle")
        // no episodes, so no play button: the bottom row holds "Listeme Ekle" alone
        keys(listOf(Key.DirectionDown, Key.DirectionRight, Key.DirectionLeft))
        assertEquals(Screen.SeriesDetail.route, currentRoute())
        // Focus stays on "Listeme Ekle", and the route stays on the detail.
        compose.onNode(isFocused() and hasText("Listeme Ekle")).assertExists()
    }

    @Test
    @Config(qualifiers = "television")
    fun tvDetailLoadsTheSeasonsPlaysTheFirstEpisodeAndResumesTheOnePlayedLastAfterLeavingThePlayer() {
        open(Screen.Home.route)
        openDetail(Screen.SeriesDetail.createRoute("301"))
        listOf("Taht Oyunları", "Kış Geliyor", "Kral Yolu").forEach(::waitFor)
        compose.onNodeWithText("Oynat").performClick()
        await { currentRoute() == Screen.MovieSeriePlayer.route }
        // "Oynat" starts the first episode, episode_3011, from 0.
        assertEquals("episode_3011" to 0L, player())
        // The .mkv request for 3011 shows that episode's stream was opened.
        await { "/series/ali/pw/3011.mkv" in stub.requests }

        // Enter shows the controls, Right moves to fast forward, and two Enters move 10 s each,
        // reaching 00:20.
        keys(listOf(Key.Enter, Key.DirectionRight, Key.Enter, Key.Enter)) // controls, fast forward 20 s
        await { count("00:20 /") > 0 }
        // Key.Back closes the controls. The dispatcher's back then leaves the player for the
        // detail.
        keys(listOf(Key.Back))
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("Devam Et S1B1")
        // The 20 s left in the player is stored for episode_3011, and the detail offers it as the
        // resume button.
        assertEquals(20L, episode("episode_3011").lastPlayedPositionSeconds)

        compose.onAllNodes(hasText("Devam Et S1B1")).onFirst().performClick()
        await { currentRoute() == Screen.MovieSeriePlayer.route }
        // Resuming passes the stored 20 s as 20_000 ms.
        assertEquals("episode_3011" to 20_000L, player())
    }

    @Test
    @Config(qualifiers = "television")
    fun tvEpisodeMenuResumesRestartsAndRemovesFromHistory() {
        open(Screen.Home.route)
        openDetail(Screen.SeriesDetail.createRoute("301"))
        runBlocking {
            // Seeds episode_3012 at 50 of 100 seconds.
            series.updateEpisodePlaybackPosition("episode_3012", 50, System.currentTimeMillis())
            series.updateEpisodeMediaDuration("episode_3012", 100)
        }
        waitFor("Kral Yolu")
        fun menu(action: String) {
            // on TV the menu opens under the season whose episode has the remote's focus
            compose.onNodeWithText("Kral Yolu").performSemanticsAction(SemanticsActions.RequestFocus)
            keys(listOf(Key.Enter))
            waitFor("2. Bölüm") // the episode's menu
            // onLast takes the menu's entry when the same label also appears earlier in the tree.
            // OnClick runs the click action without a touch gesture.
            compose.onAllNodes(hasText(action)).onLast().performSemanticsAction(SemanticsActions.OnClick)
        }
        menu("Devam Et")
        await { currentRoute() == Screen.MovieSeriePlayer.route }
        // "Devam Et" passes the 50 stored seconds as 50_000 ms.
        assertEquals("episode_3012" to 50_000L, player())

        scenario.onActivity { navController.popBackStack() }
        menu("Baştan Başlat")
        await { currentRoute() == Screen.MovieSeriePlayer.route }
        // "Baştan Başlat" starts at 0 and also resets the stored position to 0.
        assertEquals("episode_3012" to 0L, player())
        await { episode("episode_3012").lastPlayedPositionSeconds == 0L }

        scenario.onActivity { navController.popBackStack() }
        // The position is set again so the removal has something to clear.
        runBlocking { series.updateEpisodePlaybackPosition("episode_3012", 30, System.currentTimeMillis()) }
        menu("Geçmişten Kaldır")
        await { episode("episode_3012").lastPlayedPositionSeconds == 0L }
        // Removing from history leaves the route on the detail.
        assertEquals(Screen.SeriesDetail.route, currentRoute())
    }

    @Test
    fun phoneDetailPlaysTheNextEpisodeIntoTheNextSeasonTogglesMyListAndClearsTheHistory() {
        open(Screen.Home.route)
        openDetail(Screen.MobileSeriesDetail.createRoute("301"))
        // the last episode of season 1 played to its end, as the player leaves it
        runBlocking {
            // 100 of 100 seconds marks the last episode of season 1 as played through.
            series.updateEpisodePlaybackPosition("episode_3012", 100, System.currentTimeMillis())
            series.updateEpisodeMediaDuration("episode_3012", 100)
        }
        // Popping and navigating again rebuilds the detail, so it reads the updated position and
        // offers the next episode.
        scenario.onActivity { navController.popBackStack(); navController.navigate(Screen.MobileSeriesDetail.createRoute("301")) }
        waitFor("Sıradaki Bölümü Oynat")
        compose.onNodeWithText("Sıradaki Bölümü Oynat").performClick()
        await { currentRoute() == Screen.MovieSeriePlayer.route }
        // The next episode after episode_3012 is episode_3021, from the following season.
        assertEquals("episode_3021", player().first)

        scenario.onActivity { navController.popBackStack() }
        compose.onNodeWithContentDescription("Favori Ekle/Kaldır").performClick()
        // The repository's favourite list must gain series 301, compared by its numeric seriesId.
        await { runBlocking { series.getFavoriteSeries().first() }.any { it.seriesId == 301 } }

        compose.onNodeWithText("İzlemeyi Temizle", substring = true).performClick()
        // Clearing the history resets episode_3012 to 0, and the next-episode offer disappears
        // with it.
        await { episode("episode_3012").lastPlayedPositionSeconds == 0L }
        assertTrue(count("Sıradaki Bölümü Oynat") == 0)
    }
}
