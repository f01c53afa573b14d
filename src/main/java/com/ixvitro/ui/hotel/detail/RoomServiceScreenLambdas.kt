package com.ixvitro.ui.hotel.detail

import N.Icon
import N.Text
import androidx.compose.runtime.Composable

/**
 * RoomServiceScreen için compose lambda'ları.
 */

object RoomServiceScreenLambdas {
    /**
     * Built once with the object, so each read returns this same lambda instance.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Text(text = "Oda Servisi")
    }

    internal val lambda_2: @Composable () -> Unit = {
        Icon(j3.E_2.A(), contentDescription = "Geri")
    }
}
