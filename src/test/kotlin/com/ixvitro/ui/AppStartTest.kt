/*
 * Launches the real MainActivity under Robolectric with the app's own dependency graph and drives
 * its first screens through Compose semantics: onboarding on first launch, the sign-in form with
 * its own check and the key lookup chain, and automatic sign-in with a saved user. launch()
 * advances the main looper's clock before any waiting, and waitFor polls for a text for up to ten
 * seconds. Tests set first-launch state and saved users through the component's own UserRepository
 * before launching and read it back afterwards.
 */
package com.ixvitro.ui

import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixvitro.IxviTroApp
import com.ixvitro.di.IxviTroComponents
import com.ixvitro.domain.model.User
import com.ixvitro.domain.repository.UserRepository
import com.ixvitro.stubs.StubServer
import com.ixvitro.util.Constants
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The real MainActivity with the app's own component, against the stand-in servers. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class AppStartTest {
    /**
     * An empty rule, since ActivityScenario starts the activity in launch(), not the rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<IxviTroApp>()
    private val stub = StubServer(File("stubs/data")).start()
    private val users: UserRepository by lazy {
        // the component's own user repository, as the screens get it
        val component = app.generatedComponent() as IxviTroComponents.SingletonC
        // The Provider is read by reflection from the component's private userRepository field.
        val field = component.javaClass.getDeclaredField("userRepository").apply { isAccessible = true }
        (field.get(component) as javax.inject.Provider<*>).get() as UserRepository
    }

    init {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        Constants.BASE_URL = stub.httpUrl
        // Cleared before each test so the assertion after sign-in shows the sign-in flow wrote it.
        Constants.API_BASE_URL = ""
    }

    /**
     * Null until launch(), so stop() also works for a test that never launched.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun stop() {
        scenario?.close()
        stub.close()
        // lets Compose's snapshot work that is still queued run, so later Compose tests get idle
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Launches the app and lets the splash screen's start-up pause pass.
    private fun launch() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // Moves the main looper's clock two seconds ahead so work delayed on it runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    private fun waitFor(text: String) = compose.waitUntilAtLeastOneExists(hasText(text, substring = true), 10_000)

    @Test
    fun firstLaunchShowsOnboardingAndFinishingItLeadsToSignIn() {
        launch()
        waitFor("Hoş geldiniz")
        compose.onNodeWithText("BAŞLA").performClick()
        waitFor("Servis Anahtarı")
        // Finishing onboarding cleared the first-launch flag.
        assertFalse(runBlocking { users.isFirstLaunch() })
    }

    @Test
    fun signInRunsEveryHopAndShowsThePanelsRefusal() {
        // Skips onboarding so the app opens on the sign-in form.
        runBlocking { users.setFirstLaunchCompleted() }
        launch()
        waitFor("Servis Anahtarı")
        // the form's own check refuses an empty field
        compose.onNodeWithText("TAMAM").performScrollTo().performClick()
        waitFor("boş bırakılamaz")

        // Fields are found by their label text.
        compose.onNodeWithText("Servis Anahtarı").performTextInput("DEMO-KEY")
        compose.onNodeWithText("Kullanıcı Adı").performTextInput("ali")
        compose.onNodeWithText("Şifre").performTextInput("pw")
        compose.onNodeWithText("TAMAM").performScrollTo().performClick()
        waitFor("Lütfen giriş bilgilerinizi kontrol edin.")
        // the key server named the panel, which refused the account
        assertEquals(stub.httpUrl, Constants.API_BASE_URL)
        // A refused account leaves no saved user.
        assertNull(runBlocking { users.getSavedUser() })
    }

    @Test
    fun laterLaunchWithASavedUserTriesAutomaticSignInAndOnRefusalShowsSignIn() {
        runBlocking {
            users.setFirstLaunchCompleted()
            users.saveUser(User(profileName = "Ev", username = "ali", password = "pw", s_key = "DEMO-KEY"))
        }
        launch()
        // After the refusal the sign-in form shows and the saved user is gone.
        waitFor("Servis Anahtarı")
        assertEquals(stub.httpUrl, Constants.API_BASE_URL)
        assertNull(runBlocking { users.getSavedUser() })
    }
}
