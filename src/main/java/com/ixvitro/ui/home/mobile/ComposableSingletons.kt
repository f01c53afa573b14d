/*
 * Holds two shared composable lambdas: one draws nothing, the other draws the filled Menu icon.
 */
package com.ixvitro.ui.home.mobile

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable

object `ComposableSingletons$HomeScreenKt` {
    internal var `lambda-1`: @Composable () -> Unit = {}

    /**
     * The string is the icon's accessibility content description.
     */
    internal var `lambda-2`: @Composable () -> Unit = {
        Icon(Icons.Filled.Menu, "Men\u00fc")
    }
}
