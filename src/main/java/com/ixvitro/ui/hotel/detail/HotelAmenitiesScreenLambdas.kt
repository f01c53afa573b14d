/*
 * Two composable lambdas, a fixed title and a back-arrow icon, sit in a singleton so that callers
 * share a single instance of each.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * HotelAmenitiesScreen için compose lambda'ları.
 */

object HotelAmenitiesScreenLambdas {
    /**
     * Takes no parameters, so the title text cannot vary from one call to the next.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Text(
            text = "Otel İmkanları"
        )
    }

    internal val lambda_2: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Geri")
    }
}
