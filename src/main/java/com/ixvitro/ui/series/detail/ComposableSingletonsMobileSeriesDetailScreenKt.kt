/*
 * Defines three fixed composable icon lambdas as properties of one object, so each call site can
 * reuse the same instance. Each lambda draws an Icon with a vector from an external helper and a
 * fixed content description.
 */
package com.ixvitro.ui.series.detail

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import a.a_2
import j3.E_2
import k3.u_2

internal object ComposableSingletonsMobileSeriesDetailScreenKt {
    val lambda1: @Composable () -> Unit = {
        Icon(
            imageVector = E_2.A(),
            contentDescription = "Geri",
            tint = Color.White,
        )
    }

    val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector = u_2.E(),
            contentDescription = "Baştan Başlat",
        )
    }

    /**
     * The tint is read from MaterialTheme's error color when composed, so it follows the active
     * theme, while lambda1 always uses plain white and lambda2 keeps Icon's default tint.
     */
    val lambda3: @Composable () -> Unit = {
        Icon(
            imageVector = a_2.t(),
            contentDescription = "Geçmişi Temizle",
            tint = MaterialTheme.colorScheme.error,
        )
    }
}
