/*
 * Renders a full-screen room detail page: a top bar with a back arrow over a vertical gradient,
 * and a centred, scrollable column of fixed text rows. The screen works out whether the device is
 * a television and uses that flag in three ways: it picks larger typography, it makes the back
 * button focusable and gives it initial focus, and it attaches a key handler to the scaffold. The
 * system back action, the Back key on television and the arrow button all call popBackStack on the
 * supplied NavHostController.
 */
package com.ixvitro.ui.hotel.detail

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavHostController
import com.ixvitro.ui.theme.DimensInstance
import kotlinx.coroutines.delay

/**
 * Takes the controller used by every back action and a DimensInstance whose spacingSmall,
 * spacingMedium and spacingLarge set all the gaps and padding on the page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RoomDetailsScreen(
    navController: NavHostController,
    dimens: DimensInstance
) {
    val configuration = LocalConfiguration.current
    // Masking with UI_MODE_TYPE_MASK keeps only the device-type bits, so night-mode bits also
    // stored in uiMode do not affect the comparison; the flag is re-read from LocalConfiguration
    // on each recomposition.
    val isTelevision =
        (configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION
    // Remembered so the same requester stays bound to the back button across recompositions, which
    // lets the launch effect below reach it.
    val backButtonFocusRequester = remember { FocusRequester() }
    // Hoisted and passed to the LazyColumn so the scroll position is kept across recompositions.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // Starts as "back_button" and is set again when initial focus is granted and whenever the back
    // button gains focus.
    var currentFocusedElement by remember { mutableStateOf("back_button") }

    // Keyed on Unit, so it runs once when the screen enters composition and is not restarted by
    // recomposition or by a later change of isTelevision.
    LaunchedEffect(Unit) {
        if (isTelevision) {
            // requestFocus throws if the requester is not yet attached to a composed focus target,
            // so the 100 ms wait lets the top bar be composed first.
            delay(100)
            backButtonFocusRequester.requestFocus()
            currentFocusedElement = "back_button"
        }
    }

    // Always enabled, so the system back action pops this screen, and it takes priority over back
    // callbacks registered before it.
    BackHandler(enabled = true) {
        navController.popBackStack()
    }

    // Built on every recomposition but only added to the scaffold on television, where it receives
    // key events that bubble up from a focused descendant such as the back button.
    val keyEventModifier = Modifier.onKeyEvent { keyEvent ->
        if (isTelevision && keyEvent.type == KeyEventType.KeyDown) {
            // Only key-down is acted on, so one press pops once rather than again on key-up;
            // returning true consumes the event so parents do not see it.
            when (keyEvent.key) {
                Key.Back -> {
                    navController.popBackStack()
                    true
                }

                else -> false
            }
        } else {
            // Non-television input and key-up events pass through unconsumed.
            false
        }
    }

    // The gradient runs top to bottom from primary at 80% alpha to surfaceVariant at 90%. The bar
    // below uses the same primary at 80% as its container, so it matches the top of the gradient.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        MaterialTheme.colorScheme.primary.copy(alpha = 0.8f),
                        MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.9f)
                    )
                )
            )
            .then(if (isTelevision) keyEventModifier else Modifier),
        topBar = {
            TopAppBar(
                title = {
                    // Drawn in the bar's title colour, not in the bar's own.
                    Text(
                        "Oda Detayı"
                    )
                },
                navigationIcon = {
                    IconButton(
                        onClick = { navController.popBackStack() },
                        modifier = if (isTelevision) {
                            // focusRequester and onFocusChanged come before focusable so they bind
                            // to the focus target that focusable creates. In the other order, the
                            // requester would stay unattached and the initial requestFocus would
                            // throw.
                            Modifier
                                .focusRequester(backButtonFocusRequester)
                                .onFocusChanged { focusState ->
                                    if (focusState.hasFocus) {
                                        currentFocusedElement = "back_button"
                                    }
                                }
                                .focusable()
                        } else Modifier
                    ) {
                        // Tinted through the content colour the app bar provides, which here is
                        // navigationIconContentColor set to tertiary.
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.8f),
                    navigationIconContentColor = MaterialTheme.colorScheme.tertiary,
                    titleContentColor = MaterialTheme.colorScheme.tertiary
                )
            )
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(dimens.spacingLarge),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(dimens.spacingMedium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Room Number
            item {
                // Uses headlineMedium on television and titleLarge elsewhere. Its bottom padding
                // of spacingSmall adds to the column's spacingMedium gap below it.
                Text(
                    text = "Oda Numarası: 1205",
                    style = if (isTelevision) MaterialTheme.typography.headlineMedium else MaterialTheme.typography.titleLarge,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(bottom = dimens.spacingSmall)
                )
            }

            // Room Details
            item {
                // This row and the next three share one style: headlineSmall on television,
                // bodyLarge elsewhere, both in onSurfaceVariant.
                Text(
                    text = "Kayıtlı Misafir: JOHN DOE",
                    style = if (isTelevision) MaterialTheme.typography.headlineSmall else MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center
                )
            }
            item {
                Text(
                    text = "Giriş Tarihi: 12 Haziran 2025",
                    style = if (isTelevision) MaterialTheme.typography.headlineSmall else MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center
                )
            }
            item {
                Text(
                    text = "Çıkış Tarihi: 15 Haziran 2025",
                    style = if (isTelevision) MaterialTheme.typography.headlineSmall else MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center
                )
            }
            item {
                Text(
                    text = "Kişi Sayısı: 2 Yetişkin",
                    style = if (isTelevision) MaterialTheme.typography.headlineSmall else MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center
                )
            }

            // Additional Room Type Details
            item {
                // The spacer sits in the same item as the heading, so the space above the heading
                // is the column's spacingMedium plus this spacingLarge.
                Spacer(modifier = Modifier.height(dimens.spacingLarge))
                // Uses headlineSmall on television, the same as the rows above it, but titleLarge
                // elsewhere. SemiBold weight and onBackground colour set it apart from the
                // onSurfaceVariant rows.
                Text(
                    text = "Oda Tipi: Deluxe Suit",
                    style = if (isTelevision) MaterialTheme.typography.headlineSmall else MaterialTheme.typography.titleLarge,
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
            }
            item {
                // On television this is the only row without a headline style: it uses bodyLarge
                // there and bodyMedium on other devices.
                Text(
                    text = "Detaylar: Şehir manzaralı, king-size yatak, jakuzili banyo.",
                    style = if (isTelevision) MaterialTheme.typography.bodyLarge else MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
