/*
 * Drives the settings screens in Compose UI tests under Robolectric and checks each action against
 * stored state (repositories, WorkManager, preferences), not only against what the screen shows.
 * Each test opens a route through the inherited open, which can take a before hook to seed data.
 * It then acts by clicks, touch input, keys or navController calls and polls with time limits
 * until the stored state changes. The @Before swaps in WorkManager's test instance ahead of every
 * test, so work the screens enqueue runs on the test's own thread.
 */
package com.ixvitro.ui.settings

import android.os.Looper
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.performTouchInput
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.lifecycle.Lifecycle
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.ixvitro.data.local.preferences.EncryptedPrefsManager
import com.ixvitro.domain.model.User
import com.ixvitro.domain.repository.StreamItemRepository
import com.ixvitro.domain.repository.UserRepository
import com.ixvitro.ui.SignedInApp
import com.ixvitro.ui.navigation.Screen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** Settings behind the subscription check: the hub, favourite channels, the update interval and the profile. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class SettingsTest : SignedInApp() {
    /**
     * Resolved lazily, on first use inside a test or a before hook, not when the test class is
     * constructed.
     */
    private val streams by lazy { component<StreamItemRepository>("streamItemRepository") }

    /**
     * Blocks for one snapshot of the favourites flow and returns the names in favoriteOrder. Each
     * waitUntil poll calls it again, so it sees later writes.
     */
    private fun favourites() = runBlocking { streams.getFavoriteStreamItems().first() }.sortedBy { it.favoriteOrder }.map { it.name }

    /**
     * Seeds live_101 at order 0 and live_102 at order 1. The screens then open on "1. Haber 24"
     * and "2. Ekonomi Haber".
     */
    private val favouritesOneAndTwo: suspend () -> Unit = {
        streams.updateFavoriteStatus("live_101", true); streams.updateFavoriteOrder("live_101", 0)
        streams.updateFavoriteStatus("live_102", true); streams.updateFavoriteOrder("live_102", 1)
    }

    @Before
    fun testWorkManager() {
        // WorkManager's test driver, with the app's own worker factory
        val factory = (app as Configuration.Provider).workManagerConfiguration.workerFactory
        // SynchronousExecutor runs each worker inline on the calling thread. A worker therefore
        // finishes during the enqueue or the constraint change that releases it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            Configuration.Builder().setWorkerFactory(factory).setExecutor(SynchronousExecutor()).build())
    }

    /**
     * Runs on a 1200 by 800 dp configuration.
     */
    @Test
    @Config(qualifiers = "w1200dp-h800dp")
    fun theHubOpensItsThreeSections() {
        open(Screen.Settings.route)
        mapOf("Favori Kanallar Ayarı" to Screen.FavoriteChannels.route, "Liste Güncelleme Ayarı" to Screen.UpdateInterval.route,
            "Profil Ayarı" to Screen.ProfileSettings.route).forEach { (box, route) ->
            compose.onNodeWithText(box).performClick()
            // Route is read again on each poll until the click's navigation lands, for at most 10
            // s.
            compose.waitUntil(10_000) { currentRoute() == route }
            scenario.onActivity { navController.popBackStack() }
            // The hub box must be back on screen before the next click, or that click would go to
            // the previous section.
            waitFor(box)
        }
    }

    @Test
    fun phoneFavouritesAddFromThePickerDeleteOneAndAllAfterTheirConfirmation() {
        // Numbered rows follow favoriteOrder, so they show the seeded order.
        open(Screen.FavoriteChannels.route, before = favouritesOneAndTwo)
        listOf("1. Haber 24", "2. Ekonomi Haber", "Kategoriler").forEach(::waitFor)
        compose.onNodeWithText("Spor").performClick()
        compose.onNodeWithText("Spor TV").performClick()
        // a new favourite keeps the order it had (none), so it sorts first
        waitFor("1. Spor TV")
        // The new row at 1 pushes the seeded ones to 2 and 3.
        waitFor("3. Ekonomi Haber")

        // Tapping a row asks for confirmation and does not delete at once. Only "Sil" removes it.
        compose.onNodeWithText("2. Haber 24").performClick()
        waitFor("Bu kanal favorilerden silinsin mi?")
        compose.onNodeWithText("Sil").performClick()
        // Checks the repository, not the screen: Haber 24 is gone and the other two keep their
        // relative order.
        compose.waitUntil(10_000) { favourites() == listOf("Spor TV", "Ekonomi Haber") }

        compose.onNodeWithText("✘ Hepsini Sil").performClick()
        waitFor("Tüm favoriler silinsin mi?")
        compose.onNodeWithText("Hepsini Sil").performClick()
        compose.waitUntil(10_000) { favourites().isEmpty() }
    }

    @Test
    fun phoneFavouritesReorderByLongPressAndDrag() {
        open(Screen.FavoriteChannels.route, before = favouritesOneAndTwo)
        listOf("1. Haber 24", "2. Ekonomi Haber").forEach(::waitFor)
        // Bounds are taken in root coordinates because the gesture below is sent to the root node.
        val from = compose.onNodeWithText("1. Haber 24").fetchSemanticsNode().boundsInRoot
        val to = compose.onNodeWithText("2. Ekonomi Haber").fetchSemanticsNode().boundsInRoot
        compose.onRoot().performTouchInput {
            down(from.center)
            // The pointer stays down for 1000 ms of event time before it moves.
            advanceEventTime(1_000) // a long press starts the drag
            // Ends 2 px above the second row's bottom edge, past its centre, so the dragged row
            // lands after it.
            moveTo(Offset(to.center.x, to.bottom - 2))
            up()
        }
        // Stored order swaps: Haber 24 moves from first to second.
        compose.waitUntil(10_000) { favourites() == listOf("Ekonomi Haber", "Haber 24") }
    }

    @Test
    @Config(qualifiers = "television")
    fun tvFavouritesReorderWithTheKeys() {
        open(Screen.FavoriteChannels.route, before = favouritesOneAndTwo)
        waitFor("1. Haber 24")
        // the favourites column takes the remote's focus once it is laid out
        compose.waitUntil(10_000) { compose.onAllNodes(isFocused()).fetchSemanticsNodes().isNotEmpty() }
        keys(listOf(Key.Enter, Key.DirectionDown, Key.Enter)) // move the first below the second
        compose.waitUntil(10_000) { favourites() == listOf("Ekonomi Haber", "Haber 24") }
        // The numbering on screen follows the stored order.
        waitFor("1. Ekonomi Haber")
    }

    @Test
    fun updateIntervalSchedulesTheRefreshOffCancelsItAndUpdateNowRefreshesTheCatalogue() {
        open(Screen.UpdateInterval.route)
        val workManager = WorkManager.getInstance(app)
        // Unique periodic work is looked up by name. Each call returns a fresh list of its
        // WorkInfos.
        fun periodic() = workManager.getWorkInfosForUniqueWork("M3U_AUTO_UPDATE_WORK").get()
        compose.onNodeWithText("12 Saat").performClick()
        compose.waitUntil(10_000) { periodic().any { it.state == WorkInfo.State.ENQUEUED } }
        // Choosing "12 Saat" should give a repeat interval of 12 × 3,600,000 = 43,200,000 ms.
        assertEquals(TimeUnit.HOURS.toMillis(12), periodic().first { it.state == WorkInfo.State.ENQUEUED }.periodicityInfo!!.repeatIntervalMillis)
        compose.onNodeWithText("Kapalı").performClick()
        // "Kapalı" must cancel every entry of that unique work.
        compose.waitUntil(10_000) { periodic().all { it.state == WorkInfo.State.CANCELLED } }

        val catalogue = java.io.File(tmp.root, "data/catalogue.json")
        // Renames Spor TV in the catalogue file under the temporary folder. A refresh that really
        // rereads the catalogue then shows as live_103 named "Spor HD".
        catalogue.writeText(catalogue.readText().replace("Spor TV", "Spor HD"))
        compose.onNodeWithText("Listenizi Şimdi Güncelleyin").performClick()
        // the network constraint, met as the test driver says
        compose.waitUntil(10_000) { workManager.getWorkInfosForUniqueWork("M3U_MANUAL_UPDATE_WORK").get().isNotEmpty() }
        waitFor("Listeniz Güncelleniyor")
        // Meeting the constraints lets the synchronous executor run the update now.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(workManager.getWorkInfosForUniqueWork("M3U_MANUAL_UPDATE_WORK").get().first().id)
        // Waits for both the renamed item and the progress text to disappear.
        await { runBlocking { streams.getStreamItemById("live_103") }?.name == "Spor HD" && count("Listeniz Güncelleniyor") == 0 }
        // A successful update also stores a timestamp above zero.
        assertTrue(EncryptedPrefsManager(app).getLastM3uUpdateTimestamp() > 0)
    }

    @Test
    fun profileShowsTheSignedInUserAndAddingANewUserWipesTheDataAndLeadsToSignIn() {
        // A lambda, so the repository is resolved again at each call, before and after the wipe.
        val users = { component<UserRepository>("userRepository") }
        open(Screen.ProfileSettings.route) {
            // Expiry is Unix seconds ten days ahead: now / 1000 + 864,000, as a string.
            users().saveUser(User(profileName = "Ev", username = "ali", password = "pw", s_key = "DEMO-KEY", status = "Active",
                expDate = (System.currentTimeMillis() / 1000 + 10 * 86_400).toString(), isTrial = "0", maxConnections = "2"))
        }
        listOf("Ev", "ali", "DEMO-KEY", "Active", "Hayır", "Kalan Gün").forEach(::waitFor)
        // ProfileInfo is reached through navController, not through a click.
        scenario.onActivity { navController.navigate(Screen.ProfileInfo.route) }
        listOf("Profil Bilgileri", "Bitiş Tarihi", "Active").forEach(::waitFor)
        scenario.onActivity { navController.popBackStack() }

        compose.onNodeWithText("Yeni Kullanıcı Ekle").performClick()
        waitFor("Yeni kullanıcı eklemek mevcut kullanıcı verilerini silecek. Devam edilsin mi?")
        // the test's effect dispatcher resumes the screen's coroutine on the database thread that
        // wiped the data, where the app's main dispatcher would not; let the lifecycle accept it there
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        compose.onNodeWithText("Evet").performClick()
        // Kept before the navigation, so the profile entry's lifecycle can still be checked after
        // it leaves the back stack.
        val profileEntry = navController.currentBackStackEntry!!
        try {
            // until the navigation has moved every entry's lifecycle, off the main thread
            compose.waitUntil(10_000) {
                // All three conditions must hold together: the Auth route is current, its entry is
                // RESUMED, and the old profile entry has dropped to CREATED.
                currentRoute() == Screen.Auth.route &&
                    navController.currentBackStackEntry!!.lifecycle.currentState == Lifecycle.State.RESUMED &&
                    profileEntry.lifecycle.currentState == Lifecycle.State.CREATED
            }
            Thread.sleep(300)
        } finally {
            // In finally so the default executor comes back even when the wait times out; a null
            // delegate restores ArchTaskExecutor's default.
            ArchTaskExecutor.getInstance().setDelegate(null)
        }
        // Accepting the dialog clears both the saved user and every stream item.
        assertNull(runBlocking { users().getSavedUser() })
        assertTrue(runBlocking { streams.getAllStreamItems().first() }.isEmpty())
    }
}
