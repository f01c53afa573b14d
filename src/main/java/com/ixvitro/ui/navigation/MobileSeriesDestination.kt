/*
 * Renders the mobile series detail screen for a back stack entry whose seriesId argument arrives
 * URL-encoded, as SeriesNavigation produces it with URLEncoder. The argument is read and decoded
 * first. A missing or undecodable value becomes null and shows a centered error text sized from
 * dimens. With a valid ID, the detail screen is composed only when isTelevision is false, so on TV
 * this destination draws nothing.
 */
package com.ixvitro.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixvitro.ui.series.SeriesViewModel
import com.ixvitro.ui.series.detail.MobileSeriesDetailScreen
import com.ixvitro.ui.theme.DimensInstance
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * Mobil seri detay destination wrapper'ı.
 *
 * Kritik davranışlar:
 * - seriesId decode edilip detay ekranına basılır
 * - TV modunda bu destination içeriği basılmaz
 */
internal class MobileSeriesDestination(
    private val isTelevision: Boolean,
    private val navController: NavHostController,
    private val dimens: DimensInstance
) {
    /**
     * Destination görünümü.
     */
    @Composable
    operator fun invoke(
        composableScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry) {

        // Decoding reverses the route encoding, e.g. "my+show%21" becomes "my show!". A malformed
        // escape such as "%zz" throws and is turned into null here.
        val seriesId = backStackEntry.arguments?.getString("seriesId")?.let { encodedId ->
            try {
                URLDecoder.decode(encodedId, StandardCharsets.UTF_8.toString())
            } catch (e: Exception) {
                null
            }
        }

        if (seriesId != null) {
            if (!isTelevision) {
                // The view model is obtained through Hilt only on the mobile path, so no view
                // model is requested on TV.
                val seriesViewModel = hiltViewModel<SeriesViewModel>()
                MobileSeriesDetailScreen(
                    navController = navController,
                    dimens = dimens,
                    seriesId = seriesId,
                    viewModel = seriesViewModel,
                )
            }
        } else {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "Mobil Dizi Detayları Yüklenemedi: Dizi ID eksik.",
                    fontSize = dimens.dashboardCardTextSize
                )
            }
        }
    }
}
