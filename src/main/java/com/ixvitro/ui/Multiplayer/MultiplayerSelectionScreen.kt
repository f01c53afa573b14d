/*
 * Shows a heading and one button for each count in options, and opens the multi-screen route with
 * the count the user picks. Focus and selection are linked: each button reports gaining focus into
 * selectedIndex, which drives the highlight colours. Key and click input stay ignored until
 * keyboardReady turns true, 300 ms after the first button is asked to take focus. On a TV, left
 * and right arrows move focus between buttons. Enter or a click navigates and removes this screen
 * from the back stack.
 */
package com.ixvitro.ui.Multiplayer

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.ixvitro.ui.navigation.Screen
import com.ixvitro.ui.theme.Dimens
import com.ixvitro.ui.theme.orange
import kotlinx.coroutines.delay

/**
 * Each index here pairs with the FocusRequester at the same index, and the value at that index is
 * the count passed to createRoute.
 */
private val options = listOf(2, 3, 4)

@Composable
fun MultiplayerSelectionScreen(navController: NavHostController) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // Only the UI mode type bits are compared, so night-mode or other flags in uiMode do not
    // affect the TV check.
    val isTv = (configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION
    val dimens = Dimens.current

    // Remembered so the same requesters survive recomposition, and Modifier.focusRequester stays
    // bound to the objects that the key handlers call.
    val focusRequesters = remember { List(options.size) { FocusRequester() } }
    // Starts at 0 to match the first button, which is the one focused at launch; afterwards it
    // changes only through onFocusChanged.
    var selectedIndex by remember { mutableStateOf(0) }
    var keyboardReady by remember { mutableStateOf(false) }

    // Ignore key input briefly after the first button takes focus
    LaunchedEffect(Unit) {
        // Runs after the first composition, so the requester is already attached to the first
        // button's modifier when focus is requested.
        focusRequesters[0].requestFocus()
        // For these 300 ms, onKeyEvent consumes every key by returning true, and clicks do
        // nothing.
        delay(300)
        keyboardReady = true
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(dimens.spacingLarge)
        ) {
            Text(
                text = "Ka\u00e7 Ekran \u0130zlemek \u0130stersiniz?",
                modifier = Modifier.padding(bottom = dimens.spacingMedium),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.headlineMedium
            )

            // The index drives focus and styling, while count is the option value; for example,
            // index 0 gives count 2.
            options.forEachIndexed { index, count ->
                val isSelected = selectedIndex == index

                val backgroundColor = if (isSelected) orange.copy(alpha = 0.8f) else MaterialTheme.colorScheme.surface
                val borderColor = if (isSelected) Color.White else MaterialTheme.colorScheme.outline
                val borderWidth = if (isSelected) dimens.borderStrokeWidth else 1.dp
                val textColor = if (isSelected) Color.White else MaterialTheme.colorScheme.onSurface

                Box(
                    modifier = Modifier
                        .width(dimens.buttonHeight * 4)
                        .height(dimens.buttonHeight)
                        .background(backgroundColor, MaterialTheme.shapes.medium)
                        .border(borderWidth, borderColor, MaterialTheme.shapes.medium)
                        .focusable(true)
                        .focusRequester(focusRequesters[index])
                        .onFocusChanged {
                            // Setting selectedIndex here triggers recomposition, so the highlight
                            // follows focus however focus arrived.
                            if (it.isFocused) selectedIndex = index
                        }
                        .onKeyEvent { event ->
                            if (!keyboardReady) return@onKeyEvent true
                            // Key-up and other event types return false, so only key-down can move
                            // focus or navigate.
                            if (event.type == KeyEventType.KeyDown) {
                                when (event.key) {
                                    Key.DirectionRight -> {
                                        // At the last index, or on a device that is not a TV, this
                                        // returns false so the event passes on unconsumed; with
                                        // three options, Right works from index 0 and 1 only.
                                        if (isTv && index < options.size - 1) {
                                            focusRequesters[index + 1].requestFocus()
                                            true
                                        } else false
                                    }
                                    Key.DirectionLeft -> {
                                        if (isTv && index > 0) {
                                            focusRequesters[index - 1].requestFocus()
                                            true
                                        } else false
                                    }
                                    // popUpTo with inclusive removes this selection screen, so
                                    // Back from the multi-screen route does not land here again.
                                    Key.Enter, Key.NumPadEnter -> {
                                        navController.navigate(Screen.MultiScreen.createRoute(count)) {
                                            popUpTo(Screen.MultiplayerSelection.route) { inclusive = true }
                                        }
                                        true
                                    }
                                    else -> false
                                }
                            } else false
                        }
                        .clickable {
                            // This guard repeats the keyboardReady gate for clicks, and then uses
                            // the same navigation as Enter.
                            if (keyboardReady) {
                                navController.navigate(Screen.MultiScreen.createRoute(count)) {
                                    popUpTo(Screen.MultiplayerSelection.route) { inclusive = true }
                                }
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "$count Ekran",
                        color = textColor,
                        fontSize = MaterialTheme.typography.headlineSmall.fontSize
                    )
                }
            }
        }
    }

    // Back always pops the back stack directly, whether or not keyboardReady is set.
    BackHandler(enabled = true) {
        navController.popBackStack()
    }
}
