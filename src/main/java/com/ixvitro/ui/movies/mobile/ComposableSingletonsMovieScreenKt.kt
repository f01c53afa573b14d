/*
 * Holds composable lambdas for the mobile movie screen as fields of an object, so each lambda is
 * created once and every caller shares that instance.
 */
package com.ixvitro.ui.movies.mobile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu

internal object ComposableSingletonsMovieScreenKt {
    /**
     * The tint is read from the current MaterialTheme when the lambda is composed, so it follows
     * the active colour scheme.
     */
    val menuIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Menu,
            contentDescription = "Menü",
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }

    // Centered loading indicator shown as a list item
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // The Box spans the full item width with 16dp padding, so the 48dp spinner sits
            // centred with at least 16dp of space above and below.
            CircularProgressIndicator(modifier = Modifier.size(48.dp))
        }
    }
}
