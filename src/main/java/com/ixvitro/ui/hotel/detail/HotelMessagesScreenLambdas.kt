/*
 * Builds the title and back-arrow lambdas as file-private top-level values, then re-exposes them
 * through a singleton under internal names, which widens access from this file to the module.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * HotelMessagesScreen için compose lambda'ları.
 */

private val content_1: @Composable () -> Unit = {
    Text(
        text = "Mesajlar"
    )
}

private val content_2: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, "Geri")
}

object HotelMessagesScreenLambdas {
    /**
     * Assigns the existing instance rather than wrapping it in a new lambda, so both names refer
     * to the same object.
     */
    internal val lambda_1: @Composable () -> Unit = content_1

    internal val lambda_2: @Composable () -> Unit = content_2
}
