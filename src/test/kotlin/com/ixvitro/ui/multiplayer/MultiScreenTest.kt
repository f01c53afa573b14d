/*
 * Opens the multi-screen routes, assigns channels to player slots through the channel menu, and
 * checks what the players fetched and how loud each one is. slots reaches the MultiplayerViewModel
 * owned by the current back-stack entry. Because it builds the provider over that entry's own
 * store, it returns the instance the screen already uses. pick always clicks the first remaining
 * "Kanal Seç" button, which is why the button count falls as slots fill.
 */
package com.ixvitro.ui.multiplayer

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixvitro.ui.Multiplayer.MultiplayerViewModel
import com.ixvitro.ui.SignedInApp
import com.ixvitro.ui.navigation.Screen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The multi-screen view behind the subscription check, opened from the navigation host. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class MultiScreenTest : SignedInApp() {

    // the view model the route made for its entry
    private fun slots(): MultiplayerViewModel {
        // !! fails the test if no destination is on the back stack.
        val entry = navController.currentBackStackEntry!!
        // The same store, factory and extras as the route's entry make the provider return the
        // existing view model instead of creating another.
        return ViewModelProvider.create(entry.viewModelStore, entry.defaultViewModelProviderFactory, entry.defaultViewModelCreationExtras)[MultiplayerViewModel::class.java]
    }

    private fun pick(slot: Int, channel: String) {
        // The first remaining button belongs to the lowest empty slot, and the title checked next
        // confirms which slot opened.
        compose.onAllNodesWithText("Kanal Seç")[0].performClick()
        // Slots count from 0 in code and from 1 on screen, so slot 0 shows "Player 1".
        waitFor("Player ${slot + 1} İçin Kanal Seçin")
        // Exactly one "Haber" node also keeps the onNodeWithText below from throwing on
        // duplicates.
        compose.waitUntilExactlyOneExists(hasText("Haber"), 10_000) // wait until the menu lists its categories
        compose.onNodeWithText("Haber").performClick()
        waitFor(channel)
        // Requiring a click action picks the channel row over any other node that shows the same
        // name.
        compose.onNode(hasText(channel) and androidx.compose.ui.test.hasClickAction(), useUnmergedTree = false).performClick()
    }

    @Test
    fun threeScreensOpenThreePlayersEachSlotPlaysItsChannelOnlyTheFocusedOneIsHeardAndAFailedStreamReconnects() {
        open(Screen.MultiplayerSelection.route)
        waitFor("Kaç Ekran İzlemek İstersiniz?")
        compose.mainClock.advanceTimeBy(400) // the screen takes no choice in its first 300 ms
        compose.onNodeWithText("3 Ekran").performClick()
        await { currentRoute() == Screen.MultiScreen.route }
        // The chosen count reaches the route as its playerCount argument.
        assertEquals(3, navController.currentBackStackEntry!!.arguments!!.getInt("playerCount"))
        // One "Kanal Seç" button per slot appears while none has a channel.
        await { count("Kanal Seç") == 3 }

        pick(0, "Haber 24")
        await { "/live/ali/pw/101.ts" in stub.requests }
        // Filling one slot removes its button, leaving two.
        await { count("Kanal Seç") == 2 }
        pick(1, "Ekonomi Haber")
        await { "/live/ali/pw/102.ts" in stub.requests }

        // it?.volume gives null for a slot without a player. The asserts below need one slot at
        // volume 1 and two at 0.
        val players = slots().exoPlayers.value
        val heard = players.take(3).map { it?.volume }
        assertEquals(1, heard.count { it == 1f })
        assertEquals(2, heard.count { it == 0f })

        // the stand-in's stream is no video: the slot reconnects
        await { count("Yeniden Bağlanılıyor") > 0 }
    }

    @Test
    @Config(qualifiers = "television")
    fun onTvTheRemoteMovesThroughTheMenuAndEntersAShorterCategoryAtItsFirstChannel() {
        // The route is opened directly with two slots.
        open(Screen.MultiScreen.createRoute(2))
        await { count("Kanal Seç") == 2 }
        compose.onAllNodesWithText("Kanal Seç")[0].performClick()
        waitFor("Player 1 İçin Kanal Seçin")
        // "Haber": its second channel; back to the categories, down to "Spor", which holds one
        keys(listOf(Key.DirectionRight, Key.DirectionDown, Key.DirectionLeft, Key.DirectionDown, Key.DirectionRight, Key.Enter))
        // Entering "Spor" starts at its first channel rather than at the second position used in
        // "Haber", so stream 103 is fetched.
        await { "/live/ali/pw/103.ts" in stub.requests }
    }
}
