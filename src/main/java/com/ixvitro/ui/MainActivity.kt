/*
 * Hosts the app's single Compose tree. The splash view model drives the screen: its start
 * destination chooses between the spinner and the navigation host, and its error stream can close
 * the activity.
 */
package com.ixvitro.ui

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import com.ixvitro.ui.navigation.AppNavHost
import com.ixvitro.ui.splash.SplashViewModel
import com.ixvitro.ui.theme.Dimens
import com.ixvitro.ui.theme.IxviTroTheme
import com.ixvitro.ui.theme.ProvideDimens
import kotlinx.coroutines.launch

/**
 * The launcher activity. A spinner shows until the splash view model picks the start destination
 * (onboarding, sign-in or home); then the navigation host starts there. A fatal start-up error is
 * shown and the activity finishes.
 */
class MainActivity : Hilt_MainActivity() {
    /**
     * Scoped to this activity, so the error collector and the composed content both read the same
     * splash decision.
     */
    private val splashViewModel: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched before setContent in the activity's lifecycle scope; each emitted message shows
        // a long toast, then finish closes the activity.
        lifecycleScope.launch {
            splashViewModel.exitAppWithError.collect { message ->
                Toast.makeText(this@MainActivity, message, Toast.LENGTH_LONG).show()
                finish()
            }
        }
        setContent {
            IxviTroTheme {
                ProvideDimens {
                    val dimens = Dimens.current
                    val startDestination by splashViewModel.startDestination.collectAsState()
                    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                        // While startDestination is null the spinner stays visible. Once a route
                        // arrives, the spinner animates out and the host below starts at that
                        // route.
                        AnimatedVisibility(visible = startDestination == null, content = ComposableSingletonsMainActivity.lambda1)
                        startDestination?.let { AppNavHost(rememberNavController(), it, dimens) }
                    }
                }
            }
        }
    }
}
