package com.ixvitro.ui.home

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixvitro.IxviTroApp
import com.ixvitro.di.IxviTroComponents
import com.ixvitro.domain.model.User
import com.ixvitro.domain.repository.StreamItemRepository
import com.ixvitro.domain.repository.UserRepository
import com.ixvitro.stubs.StubServer
import com.ixvitro.ui.MainActivity
import com.ixvitro.ui.navigation.AppNavHost
import com.ixvitro.ui.navigation.Screen
import com.ixvitro.ui.theme.Dimens
import com.ixvitro.ui.theme.IxviTroTheme
import com.ixvitro.ui.theme.ProvideDimens
import com.ixvitro.util.Constants
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration

/**
 * Home behind the subscription check: the user a successful sign-in saves, the catalogue synced from
 * the stand-in by the app's own background refresh, and the navigation host opened at home.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w960dp-h4000dp-television")
class HomeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val tmp = TemporaryFolder()

    private val app = ApplicationProvider.getApplicationContext<IxviTroApp>()
    private lateinit var stub: StubServer
    private lateinit var scenario: ActivityScenario<MainActivity>
    private lateinit var navController: NavHostController

    @Suppress("UNCHECKED_CAST")
    private fun <T> component(name: String): T {
        val component = app.generatedComponent() as IxviTroComponents.SingletonC
        val field = component.javaClass.getDeclaredField(name).apply { isAccessible = true }
        return (field.get(component) as javax.inject.Provider<*>).get() as T
    }

    @Before
    fun signedInWithCatalogue() {
        File("stubs").copyRecursively(tmp.root)
        stub = StubServer(File(tmp.root, "data")).start()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        Constants.BASE_URL = stub.httpUrl
        Constants.API_BASE_URL = stub.httpUrl
        Constants.API_TMDB_URL = stub.httpUrl + "/"
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // first launch: the splash goes to onboarding and signs nobody in
        scenario = ActivityScenario.launch(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        runBlocking {
            component<UserRepository>("userRepository").saveUser(User(profileName = "Ev", username = "ali", password = "pw", s_key = "DEMO-KEY"))
            app.generatedComponent().let { it as IxviTroComponents.SingletonC }.m3uUpdateTask().executeContentRefresh()
            component<StreamItemRepository>("streamItemRepository").updateFavoriteStatus("live_102", true)
        }
        scenario.onActivity { activity ->
            activity.setContent {
                IxviTroTheme {
                    ProvideDimens {
                        navController = rememberNavController()
                        AppNavHost(navController, Screen.Home.route, Dimens.current)
                    }
                }
            }
        }
        compose.waitForIdle()
        // destinations that later steps bring in: a blank stand-in so that navigating there can be seen
        scenario.onActivity {
            listOf(Screen.MovieDetail.route, Screen.SeriesDetail.route, Screen.Player.route, Screen.Movies.route).forEach { route ->
                navController.graph.addDestination(
                    ComposeNavigator.Destination(navController.navigatorProvider.getNavigator(ComposeNavigator::class.java)) {}
                        .apply { this.route = route })
            }
        }
    }

    @After
    fun stop() {
        scenario.close()
        stub.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(text: String) = compose.waitUntilAtLeastOneExists(hasText(text, substring = true, ignoreCase = true), 10_000)

    private fun currentRoute() = navController.currentBackStackEntry?.destination?.route

    @Test
    fun tvHomeShowsTheCatalogueRowsAndACardOpensItsDetail() {
        waitFor("Favori TV Kanalları")
        waitFor("Ekonomi Haber")
        listOf("Son Eklenen Diziler", "Taht Oyunları", "Trend Diziler", "Son Eklenen Filmler", "Trend Filmler", "Matrix").forEach(::waitFor)
        // the ticker: the stand-in's current message for everyone, not the expired one nor another room's
        waitFor("Yeni kanallar eklendi")
        assertEquals(0, compose.onAllNodes(hasText("Süresi geçmiş", substring = true, ignoreCase = true)).fetchSemanticsNodes().size)
        assertEquals(0, compose.onAllNodes(hasText("Kahvaltı", substring = true, ignoreCase = true)).fetchSemanticsNodes().size)

        compose.onAllNodes(hasText("Hız Treni")).onFirst().performClick()
        compose.waitForIdle()
        assertEquals(Screen.MovieDetail.route, currentRoute())
        assertEquals("vod_203", navController.currentBackStackEntry?.arguments?.getString("movieId"))
    }

    @Test
    fun updateRedownloadsTheCatalogueAndTheRowsFollowTheStandIn() {
        waitFor("Hız Treni")
        val catalogue = File(tmp.root, "data/catalogue.json")
        catalogue.writeText(catalogue.readText().replace("Hız Treni", "Yeni Film"))
        compose.onNodeWithContentDescription("Güncelle").performClick()
        waitFor("Yeni Film")
        assertEquals(0, compose.onAllNodes(hasText("Hız Treni")).fetchSemanticsNodes().size)
    }

    @Test
    fun launcherStartsAnInstalledAppAndOpensTheStoreForAMissingOne() {
        val youtube = ComponentName("com.google.android.youtube", "com.google.android.youtube.Main")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = youtube.packageName
            applicationInfo = ApplicationInfo().apply { packageName = youtube.packageName; nonLocalizedLabel = "YouTube" }
        })
        shadowOf(app.packageManager).addActivityIfNotPresent(youtube)
        shadowOf(app.packageManager).addIntentFilterForActivity(youtube,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        waitFor("Netflix")

        compose.onNodeWithText("YouTube").performClick()
        compose.mainClock.advanceTimeBy(300)
        compose.waitForIdle()
        scenario.onActivity { assertEquals(youtube, shadowOf(it).nextStartedActivity.component) }

        compose.onNodeWithText("Netflix").performClick()
        scenario.onActivity { assertEquals("market://details?id=com.netflix.mediaclient", shadowOf(it).nextStartedActivity.dataString) }
    }

    @Test
    @Config(qualifiers = "w400dp-h4000dp")
    fun phoneHomeShowsTheSectionsAndTheDrawerNavigates() {
        listOf("Favori TV Kanalları", "Ekonomi Haber", "Son Eklenen Diziler", "Trend Diziler", "Taht Oyunları",
            "Son Eklenen Filmler", "Trend Filmler", "Matrix").forEach(::waitFor)
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).onFirst().performClick()
        compose.onNodeWithText("Filmler").performClick()
        compose.waitForIdle()
        assertEquals(Screen.Movies.route, currentRoute())
    }
}
