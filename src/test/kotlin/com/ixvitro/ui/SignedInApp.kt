package com.ixvitro.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixvitro.IxviTroApp
import com.ixvitro.di.IxviTroComponents
import com.ixvitro.domain.model.User
import com.ixvitro.domain.repository.UserRepository
import com.ixvitro.stubs.StubServer
import com.ixvitro.ui.navigation.AppNavHost
import com.ixvitro.ui.theme.Dimens
import com.ixvitro.ui.theme.IxviTroTheme
import com.ixvitro.ui.theme.ProvideDimens
import com.ixvitro.util.Constants
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The app behind the subscription check, as GUIDE decision 6 says: the user that a successful
 * sign-in saves, the catalogue synced from the stand-in (a copy in a temporary folder, so a test may
 * change it) by the app's own background refresh, and the navigation host opened at [open] in
 * MainActivity, with the app's own component.
 */
@OptIn(ExperimentalTestApi::class)
abstract class SignedInApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val tmp = TemporaryFolder()

    protected val app = ApplicationProvider.getApplicationContext<IxviTroApp>()
    protected lateinit var stub: StubServer
    protected lateinit var scenario: ActivityScenario<MainActivity>
    protected lateinit var navController: NavHostController

    @Suppress("UNCHECKED_CAST")
    protected fun <T> component(name: String): T {
        val component = app.generatedComponent() as IxviTroComponents.SingletonC
        val field = component.javaClass.getDeclaredField(name).apply { isAccessible = true }
        return (field.get(component) as javax.inject.Provider<*>).get() as T
    }

    /**
     * Signs in, syncs the catalogue ([catalogue] may change the stand-in's copy first), runs [before]
     * (the test's own saved state) and opens [open]; [standIns] are routes of later steps.
     */
    protected fun open(
        open: String,
        standIns: List<String> = emptyList(),
        catalogue: (JsonObject) -> Unit = {},
        before: suspend () -> Unit = {}
    ) {
        File("stubs").copyRecursively(tmp.root)
        val catalogueFile = File(tmp.root, "data/catalogue.json")
        catalogueFile.writeText(JsonParser.parseString(catalogueFile.readText()).asJsonObject.also(catalogue).toString())
        stub = StubServer(File(tmp.root, "data")).start()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        Constants.BASE_URL = stub.httpUrl
        Constants.API_BASE_URL = stub.httpUrl
        Constants.API_TMDB_URL = stub.httpUrl + "/"
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            org.robolectric.shadows.ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // first launch: the splash goes to onboarding and signs nobody in
        scenario = ActivityScenario.launch(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        runBlocking {
            component<UserRepository>("userRepository").saveUser(User(profileName = "Ev", username = "ali", password = "pw", s_key = "DEMO-KEY"))
            (app.generatedComponent() as IxviTroComponents.SingletonC).m3uUpdateTask().executeContentRefresh()
            before()
        }
        scenario.onActivity { activity ->
            activity.setContent {
                IxviTroTheme {
                    ProvideDimens {
                        navController = rememberNavController()
                        AppNavHost(navController, open, Dimens.current)
                    }
                }
            }
        }
        compose.waitForIdle()
        // destinations that later steps bring in: a blank stand-in so that navigating there can be seen
        scenario.onActivity {
            standIns.forEach { route ->
                navController.graph.addDestination(
                    ComposeNavigator.Destination(navController.navigatorProvider.getNavigator(ComposeNavigator::class.java)) {}
                        .apply { this.route = route })
            }
        }
    }

    @After
    fun stop() {
        if (::scenario.isInitialized) scenario.close()
        if (::stub.isInitialized) stub.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // the players load on their own threads, in real time, and time their steps by the clock that moves here
    protected fun await(condition: () -> Boolean) = compose.waitUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        condition()
    }

    protected fun count(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().size

    protected fun keys(pressed: List<Key>) = pressed.forEach { key ->
        compose.onRoot().performKeyInput { pressKey(key) }
        compose.waitForIdle()
    }

    protected fun waitFor(text: String) = compose.waitUntilAtLeastOneExists(hasText(text, substring = true, ignoreCase = true), 10_000)

    protected fun currentRoute() = navController.currentBackStackEntry?.destination?.route

}
