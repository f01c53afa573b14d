/*
 * Shows a TV-style settings panel where the user picks how often the playlist auto-updates or
 * starts an update right away. UpdateIntervalScreen collects the view model's autoUpdateInterval
 * and isUpdateInProgress flows and turns the stored interval into a row index. Each row gets a
 * callback that passes its millisecond value to setAutoUpdateInterval. While an update runs, the
 * back button and the update-now card are disabled and a translucent overlay with a spinner is
 * drawn over everything. Each menu card keeps its own focus flag so the focused card gets a red
 * border.
 */
package com.ixvitro.ui.settings.playlist

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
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
import androidx.navigation.NavController
import com.ixvitro.ui.theme.DimensInstance

@Composable
fun UpdateIntervalScreen(
    navController: NavController,
    dimens: DimensInstance,
    viewModel: UpdateIntervalViewModel = hiltViewModel()
) {
    // Pairs of label and interval in milliseconds, such as 21_600_000 for 6 hours (6 × 3,600,000
    // ms). The list order matters because selection is matched by index.
    val intervalOptions = listOf(
        "Kapalı" to 0L,
        "6 Saat" to 21_600_000L,
        "12 Saat" to 43_200_000L,
        "Günlük" to 86_400_000L,
        "2 Gün" to 172_800_000L,
        "3 Gün" to 259_200_000L,
        "1 Hafta" to 604_800_000L,
    )

    val currentInterval by viewModel.autoUpdateInterval.collectAsState()
    val isUpdateInProgress by viewModel.isUpdateInProgress.collectAsState()

    // Finds the row whose value equals the stored interval. If there is no match, for example a
    // stored 3,600,000, it falls back to 0, so the first row shows as selected even though the
    // stored value differs. Keying remember on currentInterval rebuilds the derived state whenever
    // the flow emits.
    val selectedIndex by remember(currentInterval) {
        derivedStateOf { intervalOptions.indexOfFirst { it.second == currentInterval }.takeIf { it >= 0 } ?: 0 }
    }

    // The Box stacks its children, so the overlay declared after the half-width column is drawn on
    // top of it.
    Box(modifier = Modifier.fillMaxSize().background(Color.DarkGray, RectangleShape)) {
        Column(
            Modifier
                .fillMaxHeight(1f)
                .fillMaxWidth(0.5f)
                .background(Color.Gray, RectangleShape)
                .padding(dimens.spacingLarge)
        ) {
            // Üst bar: Geri butonu
            Row(
                modifier = Modifier
                    .padding(bottom = dimens.spacingLarge),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Disabled while isUpdateInProgress is true, and the tint turns light grey to show
                // that state.
                IconButton(
                    onClick = { navController.popBackStack() },
                    modifier = Modifier.size(32.dp).focusable(),
                    enabled = !isUpdateInProgress
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = "Geri",
                        tint = if (isUpdateInProgress) Color.LightGray else Color.Red
                    )
                }

                Spacer(Modifier.width(dimens.spacingMedium))

                Text(
                    "Liste Güncelleme Aralığı",
                    color = Color.Red,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge
                )
            }

            // "Şimdi Güncelle" menü item'ı
            UpdateNowMenuItem(
                onClick = { viewModel.triggerOneTimeM3uUpdate() },
                isEnabled = !isUpdateInProgress
            )

            Spacer(Modifier.height(dimens.spacingMedium))

            // itemsIndexed supplies the index that is compared with selectedIndex. A click only
            // writes to the view model. The radio moves after autoUpdateInterval emits the new
            // value and selectedIndex is recomputed.
            LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                itemsIndexed(intervalOptions) { index, option ->
                    val intervalValue = option.second
                    IntervalMenuItem(
                        label = option.first,
                        isSelected = selectedIndex == index,
                        onClick = {
                            viewModel.setAutoUpdateInterval(intervalValue)
                        },
                        dimens = dimens
                    )
                }
            }
        }

        // Güncelleme devam ederken ekranı blokla
        if (isUpdateInProgress) {
            // Composed only while an update runs, covering the whole screen with 60% alpha dark
            // grey and centred progress content.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.DarkGray.copy(alpha = 0.6f), RectangleShape)
                    .clickable(enabled = false) { } // Tıklamaları engelle
                    .focusable(),
                contentAlignment = Alignment.Center
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    CircularProgressIndicator(color = Color(0xFF00C853))
                    Spacer(Modifier.height(16.dp))
                    Text(
                        "Listeniz Güncelleniyor Lütfen Bekleyiniz...",
                        color = Color.Red,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge
                    )
                }
            }
        }
    }
}

// TV Menü Item
@Composable
fun IntervalMenuItem(label: String, isSelected: Boolean, onClick: () -> Unit, dimens: DimensInstance) {
    // The focus flag is local to each card instance. It is set by onFocusChanged, which is chained
    // before focusable so it sees this card's focus state, and it drives the 4 dp red border.
    var isFocused by remember { mutableStateOf(false) }
    Card(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(64.dp)
            .onFocusChanged { isFocused = it.isFocused }
            .clickable(onClick = onClick)
            .focusable()
            .then(
                if (isFocused) Modifier.border(4.dp, Color.Red, RectangleShape) else Modifier
            ),
        colors = CardDefaults.cardColors(containerColor = Color.Gray)
    ) {
        Row(
            Modifier
                .fillMaxSize()
                .padding(horizontal = dimens.spacingMedium),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(dimens.spacingSmall)
        ) {
            // Uses the same onClick as the card, so selecting the radio or the card calls
            // setAutoUpdateInterval the same way.
            RadioButton(
                selected = isSelected,
                onClick = onClick,
                colors = RadioButtonDefaults.colors(
                    selectedColor = Color(0xFF00C853),
                    unselectedColor = Color.LightGray
                )
            )
            // A selected label is drawn red and the others white, alongside the green radio.
            Text(
                label,
                color = if (isSelected) Color.Red else Color.White,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

// Listeyi şimdi güncelleme menü item'ı
@Composable
fun UpdateNowMenuItem(onClick: () -> Unit, isEnabled: Boolean) {
    // Same focus tracking as IntervalMenuItem. The card stays focusable when disabled, so it can
    // still show the border.
    var isFocused by remember { mutableStateOf(false) }
    // Only clickable takes isEnabled, so a disabled card ignores clicks but can still be focused.
    Card(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(64.dp)
            .onFocusChanged { isFocused = it.isFocused }
            .clickable(enabled = isEnabled, onClick = onClick)
            .focusable()
            .then(
                if (isFocused) Modifier.border(4.dp, Color.Red, RectangleShape) else Modifier
            ),
        colors = CardDefaults.cardColors(containerColor = Color.Gray)
    ) {
        Row(
            Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The text turns light grey while disabled, matching the back icon's disabled tint.
            Text(
                text = "Listenizi Şimdi Güncelleyin",
                modifier = Modifier.padding(horizontal = 24.dp),
                color = if (isEnabled) Color.Red else Color.LightGray,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
