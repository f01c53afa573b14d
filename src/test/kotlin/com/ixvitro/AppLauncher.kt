package com.ixvitro

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixvitro.stubs.StubServer
import com.ixvitro.ui.MainActivity
import com.ixvitro.util.Constants
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command (mvn test -Dtest=AppLauncher): Robolectric is the app's host here, so
 * this does the host's part and no more. It starts the stand-in server, points the app's lookup
 * address at it, launches MainActivity and saves a PNG of the first screen it shows under
 * target/screenshots/.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        StubServer(File("stubs/data")).start().use { stub ->
            Constants.BASE_URL = stub.httpUrl
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
                compose.waitUntilAtLeastOneExists(hasClickAction(), 10_000)
                compose.waitForIdle()
                scenario.onActivity { activity ->
                    val view = activity.window.decorView
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    PixelCopy.request(activity.window, bitmap, {}, Handler(Looper.getMainLooper()))
                    shadowOf(Looper.getMainLooper()).idle()
                    val out = File("target/screenshots/start.png").apply { parentFile.mkdirs() }
                    out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    println("First screen saved to ${out.absolutePath}")
                }
            }
        }
    }
}
