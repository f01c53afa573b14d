/*
 * Shows the first-launch welcome screen: a title, a short explanation and a start button. The
 * button is focused on entry. Pressing it asks the view model to record that onboarding is done,
 * then hands control to the caller through onFinished.
 */
package com.ixvitro.ui.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixvitro.ui.theme.Dimens

/**
 * The first-launch introduction: what the app is, and a button (focused, for the TV remote) that
 * marks the first launch done and goes on to sign-in.
 */
@Composable
fun OnboardingScreen(onFinished: () -> Unit, viewModel: OnboardingViewModel = hiltViewModel()) {
    val dimens = Dimens.current
    val buttonFocus = remember { FocusRequester() }
    // Runs once when the screen first composes, so a TV remote can press the button without moving
    // focus first.
    LaunchedEffect(Unit) { buttonFocus.requestFocus() }
    // spacedBy with CenterVertically both separates the three children and centers the group on
    // screen.
    Column(
        modifier = Modifier.fillMaxSize().padding(dimens.spacingExtraLarge),
        verticalArrangement = Arrangement.spacedBy(dimens.spacingLarge, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = "Hoş geldiniz", style = MaterialTheme.typography.headlineLarge)
        Text(
            text = "Canlı TV, filmler ve dizileri servis anahtarınız ve hesabınızla izleyin. " +
                "Uygulama herhangi bir içerik sağlamamaktadır.",
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center
        )
        // completeOnboarding only launches the write and returns, so onFinished runs at once
        // rather than after the flag is stored.
        Button(
            onClick = {
                viewModel.completeOnboarding()
                onFinished()
            },
            modifier = Modifier.focusRequester(buttonFocus)
        ) {
            Text(text = "BAŞLA")
        }
    }
}
