/*
 * Fills the given area with the surface-variant colour and centres a film icon in it.
 */
package com.ixvitro.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// The picture area of a card whose item has no image.
@Composable
fun Placeholder(modifier: Modifier) {
    // The caller's modifier comes first, so its size and shape bound the painted background.
    Box(modifier.background(MaterialTheme.colorScheme.surfaceVariant), contentAlignment = Alignment.Center) {
        // A null description marks the icon as decoration for accessibility services.
        Icon(Icons.Filled.Movie, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
