/*
 * Draws the back-arrow icon button, whose click builds a BackButtonClick that pops the navigation
 * stack. On TV the button also takes part in focus handling. The caller's FocusRequester can move
 * focus onto it, and a BackButtonFocusChanged writes its id into the shared currentFocusedElement
 * state whenever it gains focus.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.foundation.focusable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.navigation.NavHostController

/**
 * Back button content with TV focus support
 */
internal class BackButtonContent internal constructor(
    private val isTelevision: Boolean,
    private val backButtonFocusRequester: FocusRequester,
    private val tag: String,
    private val navController: NavHostController,
    private val currentFocusedElement: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        val onClick = BackButtonClick(
            tag = tag,
            navController = navController
        )

        // Both branches pass through then(), so on non-TV devices the modifier adds nothing and
        // the button has no requester or focus tracking.
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .then(
                    if (isTelevision) {
                        Modifier
                            .focusRequester(backButtonFocusRequester)
                            .onFocusChanged(
                                remember {
                                    // remember has no keys, so the handler built on first
                                    // composition stays in use even if tag or
                                    // currentFocusedElement later change.
                                    BackButtonFocusChanged(
                                        tag = tag,
                                        currentFocusedElement = currentFocusedElement
                                    )
                                }
                            )
                            .focusable()
                    } else Modifier
                ),
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null
            )
        }
    }
}
