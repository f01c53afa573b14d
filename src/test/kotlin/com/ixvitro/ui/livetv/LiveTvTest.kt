/*
 * Checks the live TV browser and players against the stub's recorded request paths. Each live
 * stream the app opens shows up as a /live/ path, so the tests tell which channel plays by the
 * path fetched. play idles the main looper one second at a time, fetched keeps only live paths,
 * and awaitFetch waits for one of them. The phone test filters by category and opens a channel.
 * The TV tests follow the preview as focus moves, and the player tests zap between channels and
 * save a favourite from the in-player menu.
 */
package com.ixvitro.ui.livetv

import android.os.Looper
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixvitro.domain.repository.StreamItemRepository
import com.ixvitro.ui.SignedInApp
import com.ixvitro.ui.navigation.Screen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Live TV behind the subscription check: the browser, the preview and the live player, against the stand-in's streams. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class LiveTvTest : SignedInApp() {
    // lets the players' own threads fetch and report while the clock moves
    private fun play(seconds: Long = 2) = repeat(seconds.toInt()) {
        // Robolectric's main looper runs posted work only when idled. Each call advances its clock
        // by one second, so the default of 2 idles two seconds in total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Compose then settles whatever those tasks changed before the next second or the caller's
        // check.
        compose.waitForIdle()
    }

    /**
     * Keeps duplicates, so a reconnect's repeated fetch appears twice. Callers use distinct() when
     * they check which streams were opened.
     */
    private fun fetched() = stub.requests.filter { it.startsWith("/live/") }

    /**
     * Passes once the exact path appears among the live requests, regardless of how many others
     * came before it.
     */
    private fun awaitFetch(path: String) = await { path in fetched() }

    @Test
    fun phoneBrowserShowsTheCategoriesAndAChannelOpensThePlayerWithItsStream() {
        open(Screen.LiveTv.route) {
            // Making live_103 a favourite is what gives the browser its "Favoriler" category in
            // the list awaited next.
            component<StreamItemRepository>("streamItemRepository").updateFavoriteStatus("live_103", true)
        }
        listOf("TÜMÜ", "Favoriler", "Haber", "Spor", "Haber 24", "Ekonomi Haber", "Spor TV").forEach(::waitFor)
        compose.onNodeWithText("Haber").performClick()
        // After "Haber" is chosen, "Spor TV" must disappear while "Ekonomi Haber" stays. Waiting
        // on both avoids reading the list mid-update.
        compose.waitUntil(10_000) { count("Spor TV") == 0 && count("Ekonomi Haber") > 0 }
        // Exactly one node means the filtered list shows the channel once.
        assertEquals(1, count("Ekonomi Haber"))

        compose.onNodeWithText("Ekonomi Haber").performClick()
        awaitFetch("/live/ali/pw/102.ts")
        assertEquals(Screen.Player.route, currentRoute())
        // The distinct list holds only 102, so the phone browser opened no other stream before the
        // player.
        assertEquals(listOf("/live/ali/pw/102.ts"), fetched().distinct())
    }

    @Test
    @Config(qualifiers = "television")
    fun tvBrowserPreviewsTheHighlightedChannelAndEnterOpensIt() {
        open(Screen.LiveTv.route)
        waitFor("Haber 24")
        // while the categories have focus, the category's last channel is previewed
        awaitFetch("/live/ali/pw/103.ts")
        // Right goes from the categories into the channels on their right: the first channel is previewed
        keys(listOf(Key.DirectionRight))
        // Moving into the channel list previews its first channel, whose stream is 101.
        awaitFetch("/live/ali/pw/101.ts")
        assertEquals(Screen.LiveTv.route, currentRoute())
        // Down moves to the second channel, and the preview follows to stream 102.
        keys(listOf(Key.DirectionDown))
        awaitFetch("/live/ali/pw/102.ts")

        // Enter opens the highlighted channel. play gives the navigation two idled seconds before
        // the route is checked.
        keys(listOf(Key.Enter))
        play()
        assertEquals(Screen.Player.route, currentRoute())
    }

    @Test
    fun playerZapsWithinTheCategoryWrappingAroundAndReconnectsAfterAnError() {
        open(Screen.LiveTv.route)
        waitFor("Haber 24")
        compose.onNodeWithText("Haber 24").performClick()
        awaitFetch("/live/ali/pw/101.ts")
        // the stand-in's stream is no video: the player's error brings the reconnect
        await { compose.onAllNodes(hasText("Yeniden bağlanılıyor", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // distinct() folds the reconnect's repeated fetch of 101, so exactly one channel was
        // opened.
        assertEquals(listOf("/live/ali/pw/101.ts"), fetched().distinct())

        fun zap(button: String, expected: String) {
            // Clearing the recorded requests makes fetched().last() reflect this zap alone.
            stub.requests.clear()
            // a tap shows the buttons; they stay while the test's clock stands
            if (compose.onAllNodes(androidx.compose.ui.test.hasContentDescription(button)).fetchSemanticsNodes().isEmpty()) {
                compose.onRoot().performTouchInput { click() }
                // 500 ms lets the buttons appear before one is clicked.
                compose.mainClock.advanceTimeBy(500)
            }
            compose.onNodeWithContentDescription(button).performClick()
            awaitFetch(expected)
            assertEquals(expected, fetched().last())
        }
        // Starting from 101, next gives 102, and next again wraps back to 101. Previous from 101
        // wraps to 102, so the category zapped through holds these two channels.
        zap("Next channel", "/live/ali/pw/102.ts")
        zap("Next channel", "/live/ali/pw/101.ts")
        zap("Previous channel", "/live/ali/pw/102.ts")
    }

    @Test
    @Config(qualifiers = "television")
    fun playerMenuListsTheCategoriesAndTheFavouriteKeySavesTheChannel() {
        open(Screen.LiveTv.route)
        waitFor("Haber 24")
        // Right moves from the categories into the channels, and Enter opens the first one, stream
        // 101.
        keys(listOf(Key.DirectionRight))
        keys(listOf(Key.Enter))
        play()
        assertEquals(Screen.Player.route, currentRoute())
        // Enter on the player opens the menu listed below.
        keys(listOf(Key.Enter))
        // the menu: the channel's category and its channels, with the key legend
        listOf("FAVORİ SEÇİMİNİ YAP", "Haber", "Spor", "Haber 24", "Ekonomi Haber").forEach(::waitFor)
        // No "Favoriler" entry before the key press shows that the category comes from the
        // favourite about to be set.
        assertEquals(0, count("Favoriler"))

        // Y marks the playing channel. The menu then gains "Favoriler", and the repository must
        // report live_101 as a favourite.
        keys(listOf(Key.Y))
        waitFor("Favoriler")
        assertTrue(runBlocking { component<StreamItemRepository>("streamItemRepository").getStreamItemById("live_101")!!.isFavorite })
    }
}
