/*
 * A title lambda and a back-arrow lambda are kept in a singleton, internal to this module, for
 * reuse across compositions.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * RoomServiceScreen için compose lambda'ları.
 */

object RoomServiceScreenLambdas {
    internal val lambda_1: @Composable () -> Unit = {
        Text(text = "Oda Servisi")
    }

    /**
     * Passes the description by name here; accessibility services announce this text for the icon.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Geri")
    }
}
