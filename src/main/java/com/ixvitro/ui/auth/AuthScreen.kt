/*
 * Builds the authentication screen from three state flows exposed by the view model: overall
 * status, error message and playlist summary. On television devices it places a status section and
 * a form section side by side; on other devices it stacks them in one column. A one-time effect
 * listens for the view model's navigation event and moves to Home, removing Auth from the back
 * stack. The form section receives the view model itself, so user input goes straight back to it,
 * plus a flag that tells it which layout it is in.
 */
package com.ixvitro.ui.auth

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.ixvitro.ui.AuthFormSection
import com.ixvitro.ui.AuthStatusSection
import com.ixvitro.ui.FiligreeIcons
import com.ixvitro.ui.navigation.Screen
import com.ixvitro.ui.theme.Dimens
import kotlinx.coroutines.flow.collectLatest

@Composable
fun AuthScreen(
    navController: NavHostController,
    modifier: Modifier = Modifier,
    model: AuthViewModel = hiltViewModel()
) {
    val dimens = Dimens.current
    val configuration = LocalConfiguration.current
    // The mask keeps only the device-type bits of uiMode, so a television reporting night mode as
    // well still compares equal to the television type.
    val isTv = (configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION

    // collectAsState takes each flow's current value now and recomposes this screen whenever the
    // flow emits a new value.
    val overallAuthStatus by model.overallAuthStatus.collectAsState()
    val errorMessage by model.errorMessage.collectAsState()
    val playlistSummary by model.playlistSummary.collectAsState()
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyed on Unit, so collection starts once when the screen enters composition, is not
    // restarted by recomposition, and is cancelled when the screen leaves.
    LaunchedEffect(Unit) {
        model.navigateToHome.collectLatest {
            navController.navigate(Screen.Home.route) {
                // Inclusive removes the Auth entry itself, so pressing back on Home leaves the app
                // instead of returning to this screen.
                popUpTo(Screen.Auth.route) {
                    inclusive = true
                }
                // If the event arrives while Home is already on top, this reuses that entry
                // instead of pushing a second copy.
                launchSingleTop = true
            }
        }
    }

    // Keyed on the keyboard controller; the effect itself does no work.
    LaunchedEffect(keyboardController) {
    }

    val background = Brush.verticalGradient(
        colors = listOf(
            MaterialTheme.colorScheme.primary.copy(alpha = 0.8f),
            MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.9f)
        )
    )

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(background)
            .systemBarsPadding()
            .padding(dimens.spacingLarge)
    ) {
        // Drawn first inside the Box, so the icons sit behind the sections that follow.
        FiligreeIcons(dimens, Modifier.align(Alignment.Center))

        if (isTv) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Center
            ) {
                // This column and the form column both have weight 1f, so each takes half of the
                // width left after the spacer between them.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = dimens.spacingLarge),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    AuthStatusSection(
                        overallAuthStatus,
                        playlistSummary,
                        dimens,
                        Modifier.fillMaxWidth()
                    )
                }
                Spacer(modifier = Modifier.width(dimens.spacingExtraLarge))
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = dimens.spacingExtraLarge * 2),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.End
                ) {
                    // True tells the form it is in the television layout; the stacked layout below
                    // passes false.
                    AuthFormSection(
                        model,
                        overallAuthStatus,
                        errorMessage,
                        dimens,
                        true,
                        Modifier.fillMaxWidth()
                    )
                }
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = dimens.spacingMedium),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(dimens.spacingLarge))
                // Weights 1f here and 2f on the form give the status one third and the form two
                // thirds of the height left after both fixed spacers.
                AuthStatusSection(
                    overallAuthStatus,
                    playlistSummary,
                    dimens,
                    Modifier.weight(1f)
                )
                AuthFormSection(
                    model,
                    overallAuthStatus,
                    errorMessage,
                    dimens,
                    false,
                    Modifier.weight(2f)
                )
                Spacer(modifier = Modifier.height(dimens.spacingLarge))
            }
        }
    }
}
