package com.ixvitro.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.c_2
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import b0.a_2

/**
 * MainActivity üst düzey Composable lambda'larını yöneten nesne.
 */
internal object ComposableSingletonsMainActivity {
    /**
     * The receiver makes this usable only as AnimatedVisibility content, so the spinner enters and
     * leaves with that animation.
     */
    internal val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = c_2.c,
            contentAlignment = a_2.v,
        ) {
            CircularProgressIndicator()
        }
    }
}
