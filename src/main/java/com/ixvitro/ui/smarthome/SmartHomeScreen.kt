/*
 * Shows a full-screen, centred notice that the smart home section cannot be accessed: an info
 * icon, a title, a red access message, a dimmed explanatory paragraph and a button that pops the
 * navigation back stack. All spacing and the icon size come from the passed DimensInstance, and
 * most colours come from the MaterialTheme scheme. The screen holds no state, and the back button
 * is its only action.
 */
package com.ixvitro.ui.smarthome

import androidx.navigation.NavHostController

import com.ixvitro.ui.theme.DimensInstance

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

/**
 * If no entry lies beneath this destination, popBackStack returns false and the screen stays
 * shown.
 */
@Composable
fun SmartHomeScreen(
    navController: NavHostController,
    dimens: DimensInstance
) {
    // innerPadding is applied before the extra spacingLarge padding, so content first clears
    // whatever insets the Scaffold reports and then gets its own margin.
    Scaffold(
        containerColor = MaterialTheme.colorScheme.background,
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(dimens.spacingLarge),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The contentDescription gives screen readers a label, and the size follows the
                // dimension set, not the default icon size.
                Icon(
                    imageVector = Icons.Filled.Info,
                    contentDescription = "Bilgi",
                    modifier = Modifier.size(dimens.iconSizeExtraLarge),
                    tint = MaterialTheme.colorScheme.primary
                )

                Spacer(modifier = Modifier.height(dimens.spacingLarge))

                Text(
                    text = "Akıllı Ev Kontrol Ekranı",
                    color = MaterialTheme.colorScheme.onBackground,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineLarge
                )

                Spacer(modifier = Modifier.height(dimens.spacingMedium))

                // Uses fixed red rather than a theme colour, so it stays red under both light and
                // dark schemes.
                Text(
                    text = "Bu bölüme erişim yetkiniz bulunmamaktadır.",
                    color = Color.Red,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )

                Spacer(modifier = Modifier.height(dimens.spacingLarge))

                // onBackground at 80% alpha makes this paragraph lighter than the title while
                // still following the theme.
                Text(
                    text = "Akıllı ev sisteminizi yönetmek için tasarlanmış olan bu sayfaya erişim sağlamak için lütfen bayinizle iletişime geçin.",
                    color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.8f),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )

                Spacer(modifier = Modifier.height(dimens.spacingLarge))

                // The label comes from the shared lambda object instead of an inline block, and
                // onClick does nothing but pop the back stack.
                Button(
                    onClick = { navController.popBackStack() },
                    content = ComposableSingletonsSmartHomeScreenKt.lambda_1
                )
            }
        }
    )
}
