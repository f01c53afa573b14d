/*
 * Draws a black, full-screen settings page with a bold heading above a horizontal row of
 * fixed-size dark cards, one per settings section. SettingsScreen builds the section list and
 * hands each title and route to SettingsBox. SettingsBox tracks its own focus in remembered state
 * and draws a white border while focused. Clicking a card navigates the shared NavHostController
 * to that section's route.
 */
package com.ixvitro.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.ixvitro.ui.navigation.Screen
import com.ixvitro.ui.theme.DimensInstance

@Composable
fun SettingsBox(
    title: String,
    onClick: () -> Unit,
    dimens: DimensInstance
) {
    // Remembered per card so that a focus change triggers recomposition and the border appears or
    // disappears.
    var isFocused by remember { mutableStateOf(false) }

    // onFocusChanged sits before focusable in the chain so it observes the focus state of that
    // focusable node; the conditional border is applied last, around the whole card.
    Card(
        modifier = Modifier
            .size(220.dp, 160.dp)
            .onFocusChanged { isFocused = it.isFocused }
            .clickable(onClick = onClick)
            .focusable(enabled = true)
            .then(
                if (isFocused)
                    Modifier.border(4.dp, Color.White, RectangleShape)
                else Modifier
            ),
        colors = CardDefaults.cardColors(
            containerColor = Color.DarkGray
        )
    ) {
        // Fills the 220 by 160 card so that Center alignment places the title in the middle of the
        // card.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = title,
                color = Color.White
            )
        }
    }
}

@Composable
fun SettingsScreen(
    navController: NavHostController,
    dimens: DimensInstance,
    modifier: Modifier = Modifier,
    model: SettingsViewModel = hiltViewModel()
) {
    // Rebuilt on every composition; list order sets the left-to-right order of the cards, and each
    // route is taken from the Screen entries.
    val settingsSections = listOf(
        SettingsSection("Favori Kanallar Ayarı", Screen.FavoriteChannels.route),
        SettingsSection("Liste Güncelleme Ayarı", Screen.UpdateInterval.route),
        SettingsSection("Profil Ayarı", Screen.ProfileSettings.route)
    )

    // The caller's modifier comes first, so its constraints apply before the full size, black
    // background and large padding.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black, RectangleShape)
            .padding(dimens.spacingLarge),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Başlık
        Text(
            text = "Ayarlar",
            modifier = Modifier
                .padding(bottom = dimens.spacingLarge),
            color = Color.White,
            fontSize = dimens.titleSmallSize,
            fontWeight = FontWeight.Bold
        )

        // Kutular
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(dimens.spacingLarge),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each card's click calls navigate with its own section's route string, which adds
            // that destination to the back stack.
            items(settingsSections) { section ->
                SettingsBox(
                    title = section.title,
                    onClick = { navController.navigate(section.route) },
                    dimens = dimens
                )
            }
        }
    }
}
