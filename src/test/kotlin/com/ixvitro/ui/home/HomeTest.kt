/*
 * Drives the home screen of a signed-in app through Compose semantics and Robolectric shadows, on
 * a tall TV configuration and, in one test, a phone width. Every test starts from the @Before,
 * which opens the home route and marks a channel as a favourite so the favourite-channels row has
 * an entry. The tests then find rows by their text, press back through the activity's dispatcher,
 * rewrite the catalogue file under the temp folder, install packages in the shadow package
 * manager, or send D-pad keys. Each test ends by checking the resulting route, back-stack
 * arguments or started intents.
 */
package com.ixvitro.ui.home

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixvitro.domain.repository.StreamItemRepository
import com.ixvitro.ui.SignedInApp
import com.ixvitro.ui.navigation.Screen
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Home behind the subscription check: the user a successful sign-in saves, the catalogue synced from
 * the stand-in by the app's own background refresh, and the navigation host opened at home.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w960dp-h4000dp-television")
class HomeTest : SignedInApp() {
    /**
     * Runs before each test. The lambda given to open marks live_102 as a favourite. live_102 is
     * the channel whose stream the live TV tests fetch as 102 and show as "Ekonomi Haber", so it
     * appears under "Favori TV Kanalları".
     */
    @Before
    fun signedInWithCatalogue() = open(Screen.Home.route) {
        component<StreamItemRepository>("streamItemRepository").updateFavoriteStatus("live_102", true)
    }

    @Test
    fun tvHomeShowsTheCatalogueRowsAndACardOpensItsDetail() {
        // The favourites heading comes first because the channel awaited next is only on home
        // through the favourite set in @Before.
        waitFor("Favori TV Kanalları")
        waitFor("Ekonomi Haber")
        listOf("Son Eklenen Diziler", "Taht Oyunları", "Trend Diziler", "Son Eklenen Filmler", "Trend Filmler", "Matrix").forEach(::waitFor)
        // the ticker: the stand-in's current message for everyone, not the expired one nor another room's
        waitFor("Yeni kanallar eklendi")
        // Both ticker checks use substring, case-insensitive matching, so the text would be caught
        // even inside a longer ticker line. Zero nodes means neither message was rendered.
        assertEquals(0, compose.onAllNodes(hasText("Süresi geçmiş", substring = true, ignoreCase = true)).fetchSemanticsNodes().size)
        assertEquals(0, compose.onAllNodes(hasText("Kahvaltı", substring = true, ignoreCase = true)).fetchSemanticsNodes().size)

        // onAllNodes with onFirst accepts the title appearing in several rows. Any of those cards
        // must lead to vod_203's detail.
        compose.onAllNodes(hasText("Hız Treni")).onFirst().performClick()
        // Navigation must settle before currentRoute is read.
        compose.waitForIdle()
        assertEquals(Screen.MovieDetail.route, currentRoute())
        // The movieId argument carries the prefixed id, "vod_203", not the bare stream number.
        assertEquals("vod_203", navController.currentBackStackEntry?.arguments?.getString("movieId"))
    }

    /**
     * Two back presses: the first only shows the hint and keeps the home route, and the second,
     * sent inside the two-second window, leaves home.
     */
    @Test
    fun backOnceWarnsAndASecondBackWithinTwoSecondsLeavesHome() {
        waitFor("Favori TV Kanalları")
        // the screen's back handler takes the presses once it is registered
        compose.waitUntil(10_000) { var on = false; scenario.onActivity { on = it.onBackPressedDispatcher.hasEnabledCallbacks() }; on }
        // the hint shows for four seconds of the screen's clock, which the test holds while it looks
        compose.mainClock.autoAdvance = false
        // The press goes through the activity's dispatcher, so the screen's enabled callback
        // receives it just as a hardware back would.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // One second by hand keeps the clock inside both the four-second hint and the two-second
        // window, so the hint is still composed when checked.
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithText("Çıkmak için tekrar geri tuşuna basın").assertExists()
        // An unchanged route proves the first press was consumed by the screen and did not pop the
        // back stack.
        assertEquals(Screen.Home.route, currentRoute())
        // Giving the clock back to Compose lets the second press and its navigation run. Only
        // about one second has passed since the first press, so it still falls inside the window.
        compose.mainClock.autoAdvance = true
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // The destination after leaving home is not fixed here, so the wait only checks that the
        // route is no longer home.
        compose.waitUntil(10_000) { currentRoute() != Screen.Home.route }
    }

    /**
     * Changes vod_203's title in the stored catalogue file and presses the update button. The new
     * title appearing and the old one vanishing show the rows come from the re-read catalogue.
     */
    @Test
    fun updateRedownloadsTheCatalogueAndTheRowsFollowTheStandIn() {
        waitFor("Hız Treni")
        // The path is relative to tmp.root. The file is read here, so it must already exist once
        // "Hız Treni" is on screen.
        val catalogue = File(tmp.root, "data/catalogue.json")
        // A plain text replacement in the raw JSON renames the title while leaving ids and every
        // other field as they were.
        catalogue.writeText(catalogue.readText().replace("Hız Treni", "Yeni Film"))
        compose.onNodeWithContentDescription("Güncelle").performClick()
        waitFor("Yeni Film")
        // Zero matches for the old title shows the row was replaced rather than extended.
        assertEquals(0, compose.onAllNodes(hasText("Hız Treni")).fetchSemanticsNodes().size)
    }

    /**
     * Three tile cases: YouTube is installed with a launcher activity, Spotify is installed
     * without one, and Netflix is not installed.
     */
    @Test
    fun launcherStartsAnInstalledAppAndOpensTheStoreForOneItCannotStart() {
        // The component's package and class are the ones the shadow package manager registers
        // below and the started intent must name.
        val youtube = ComponentName("com.google.android.youtube", "com.google.android.youtube.Main")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = youtube.packageName
            applicationInfo = ApplicationInfo().apply { packageName = youtube.packageName; nonLocalizedLabel = "YouTube" }
        })
        // Together with the filter below, this gives YouTube's package an activity answering
        // ACTION_MAIN with CATEGORY_LAUNCHER.
        shadowOf(app.packageManager).addActivityIfNotPresent(youtube)
        shadowOf(app.packageManager).addIntentFilterForActivity(youtube,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // installed, but with no launcher entry
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            // Spotify has a PackageInfo but no activity, so it counts as installed yet has nothing
            // to launch.
            packageName = "com.spotify.music"
            applicationInfo = ApplicationInfo().apply { packageName = "com.spotify.music"; nonLocalizedLabel = "Spotify" }
        })
        // Netflix is never installed in this test. Waiting for its tile shows that the app row has
        // been built.
        waitFor("Netflix")

        compose.onNodeWithText("YouTube").performClick()
        // The clock is moved 300 ms before idling, so work scheduled after the click runs before
        // the started intent is read.
        compose.mainClock.advanceTimeBy(300)
        compose.waitForIdle()
        // nextStartedActivity removes and returns the oldest recorded start. Each assertion
        // therefore reads the start caused by the click just before it.
        scenario.onActivity { assertEquals(youtube, shadowOf(it).nextStartedActivity.component) }

        compose.onNodeWithText("Netflix").performClick()
        scenario.onActivity { assertEquals("market://details?id=com.netflix.mediaclient", shadowOf(it).nextStartedActivity.dataString) }
        compose.onNodeWithText("Spotify").performClick()
        // Being installed is not enough: with no launcher activity, Spotify gets the same store
        // URI as the uninstalled Netflix.
        scenario.onActivity { assertEquals("market://details?id=com.spotify.music", shadowOf(it).nextStartedActivity.dataString) }
    }

    /**
     * The topbar item's label is hidden until that item holds focus. One Up press from the app row
     * moves focus onto it.
     */
    @Test
    fun upFromTheFirstAppReachesTheTopbarWhoseItemShowsItsLabel() {
        waitFor("YouTube")
        // Zero matches before the key press proves the label only appears as a result of the focus
        // change.
        assertEquals(0, count("Çıkış"))
        keys(listOf(Key.DirectionUp))
        waitFor("Çıkış")
    }

    /**
     * At 400dp wide the phone layout is used, with a drawer in place of the TV topbar.
     */
    @Test
    @Config(qualifiers = "w400dp-h4000dp")
    fun phoneHomeShowsTheSectionsAndTheDrawerNavigates() {
        listOf("Favori TV Kanalları", "Ekonomi Haber", "Son Eklenen Diziler", "Trend Diziler", "Taht Oyunları",
            "Son Eklenen Filmler", "Trend Filmler", "Matrix").forEach(::waitFor)
        // The first node with the Button role is clicked to open the drawer, whose "Filmler" entry
        // is clicked next.
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).onFirst().performClick()
        compose.onNodeWithText("Filmler").performClick()
        compose.waitForIdle()
        // The drawer entry must replace the home route with the movies route.
        assertEquals(Screen.Movies.route, currentRoute())
    }
}
