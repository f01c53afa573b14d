/*
 * Reads the URL-encoded seriesId argument, decodes it as UTF-8 and composes the TV detail screen
 * with a Hilt-provided SeriesViewModel. A missing argument or a decoding failure yields null and a
 * centered error message sized by dimens.dashboardCardTextSize. The isTelevision check is the
 * reverse of the mobile destination's, so on a phone a valid ID renders nothing.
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
import com.ixvitro.ui.series.detail.SeriesDetailScreen
import com.ixvitro.ui.theme.DimensInstance
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * TV seri detay destination wrapper'ı.
 *
 * Bu destination:
 * - seriesId argümanını URL decode edip detay ekranına basar
 * - yalnızca isTelevision true olduğunda detay ekranı oluşturur
 * - aksi durumda görünür içerik basmaz
 */
internal class SeriesDetailDestination(
    private val isTelevision: Boolean,
    private val navController: NavHostController,
    private val dimens: DimensInstance
) {
    @Composable
    operator fun invoke(
        composableScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry) {

        // The encoded form comes from SeriesNavigation's URLEncoder call, so "a+b%26c" decodes to
        // "a b&c". An invalid escape throws and is caught as null, so the error branch shows
        // instead of a crash.
        val seriesId = backStackEntry.arguments?.getString("seriesId")?.let { encodedId ->
            try {
                URLDecoder.decode(encodedId, StandardCharsets.UTF_8.toString())
            } catch (e: Exception) {
                null
            }
        }

        if (seriesId != null) {
            // The view model is requested and the screen built only in TV mode.
            if (isTelevision) {
                val seriesViewModel = hiltViewModel<SeriesViewModel>()
                SeriesDetailScreen(
                    seriesId = seriesId,
                    viewModel = seriesViewModel,
                    navController = navController,
                    dimens = dimens
                )
            }
        } else {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "Dizi Detayları Yüklenemedi: Dizi ID eksik.",
                    fontSize = dimens.dashboardCardTextSize
                )
            }
        }
    }
}
