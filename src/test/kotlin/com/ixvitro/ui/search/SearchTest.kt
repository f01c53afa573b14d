/*
 * Types queries into the search field and checks the grouped results and where each result leads.
 * search replaces the whole field text, so each call starts from a fresh query instead of
 * appending to the last one. result picks a matching node that is not the text field, so a query
 * equal to a title never matches the field itself. argument reads a string argument of the current
 * back-stack entry, or null when there is none.
 */
package com.ixvitro.ui.search

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixvitro.ui.SignedInApp
import com.ixvitro.ui.navigation.Screen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Search over the synced catalogue, behind the subscription check, opened from the navigation host. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class SearchTest : SignedInApp() {

    private fun search(query: String) {
        // The replacement discards the earlier query, and waitForIdle lets the results update
        // before anything is read.
        compose.onNode(hasSetTextAction()).performTextReplacement(query)
        compose.waitForIdle()
    }

    // a result card, not the query in the search field
    private fun result(text: String) = (hasText(text) and !hasSetTextAction()).let { card ->
        compose.waitUntilAtLeastOneExists(card, 10_000)
        // The node is fetched after the wait, so onNode fails only if several cards match.
        compose.onNode(card)
    }

    private fun argument(name: String) = navController.currentBackStackEntry?.arguments?.getString(name)

    @Test
    fun threeCharactersFindMoviesSeriesAndChannelsFewerSearchNothingAndNoMatchIsSaid() {
        open(Screen.Search.route)
        waitFor("Arama yapmak için metin girin...")
        // With two characters the prompt stays and no channel is listed.
        search("ha")
        waitFor("Arama yapmak için metin girin...")
        assertEquals(0, count("Haber 24"))

        // Three characters search: "hab" matches both news channels under the live TV heading.
        search("hab")
        listOf("Canlı TV", "Haber 24", "Ekonomi Haber").forEach(::waitFor)
        // No movie matches "hab", so that group heading is absent.
        assertEquals(0, count("Filmler"))
        // "tri" occurs inside "Matrix", so the match is by substring within the title.
        search("tri")
        listOf("Filmler", "Matrix").forEach(::waitFor)
        search("Taht")
        listOf("Diziler", "Taht Oyunları").forEach(::waitFor)
        // A query with no match shows the no-result message instead of any group.
        search("zzzz")
        waitFor("Sonuç bulunamadı.")
    }

    @Test
    fun resultsOpenTheMovieDetailTheSeriesDetailAndTheChannelsPlayer() {
        open(Screen.Search.route)
        search("Matrix")
        result("Matrix").performClick()
        compose.waitUntil(10_000) { currentRoute() == Screen.MovieDetail.route }
        // "Matrix" opens the movie detail with the prefixed id vod_202.
        assertEquals("vod_202", argument("movieId"))

        // Popping returns to search, where the next call replaces the query.
        scenario.onActivity { navController.popBackStack() }
        search("Ofis")
        result("Ofis").performClick()
        compose.waitUntil(10_000) { currentRoute() == Screen.MobileSeriesDetail.route }
        // Series results carry the bare number "302" as seriesId, unlike the prefixed movie ids.
        assertEquals("302", argument("seriesId"))

        scenario.onActivity { navController.popBackStack() }
        search("Spor")
        waitFor("Spor TV")
        compose.onNodeWithText("Spor TV").performClick()
        compose.waitUntil(10_000) { currentRoute() == Screen.Player.route }
        // A channel result opens the player, which fetches stream 103.
        await { "/live/ali/pw/103.ts" in stub.requests }
    }

    @Test
    @Config(qualifiers = "television")
    fun onTvASeriesResultOpensTheTvDetail() {
        open(Screen.Search.route)
        search("Taht")
        waitFor("Taht Oyunları")
        compose.onNodeWithText("Taht Oyunları").performClick()
        compose.waitUntil(10_000) { currentRoute() == Screen.SeriesDetail.route }
        // On TV the same kind of result opens the TV series detail for "301".
        assertEquals("301", argument("seriesId"))
    }
}
