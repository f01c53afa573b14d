/*
 * Holds one shared loading view: a spinner centred in a box that fills all available space.
 */
package com.ixvitro.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * MainActivity üst düzey Composable lambda'larını yöneten nesne.
 */
internal object ComposableSingletonsMainActivity {
    /**
     * The AnimatedVisibilityScope receiver lets this be passed straight in as AnimatedVisibility
     * content.
     */
    internal val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // No progress value is given, so it spins indefinitely.
            CircularProgressIndicator()
        }
    }
}
