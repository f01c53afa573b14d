package com.ixvitro.ui.navigation

import androidx.navigation.NavHostController
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Seri detay sayfasına geçiş helper'ı.
 *
 * Kritik davranışlar:
 * - seriesId route için encode edilir
 * - TV mod bilgisine göre doğru detay route üretilir
 */
internal class SeriesNavigation(
    private val isTelevision: Boolean,
    private val navController: NavHostController
) : (String) -> Unit {
    /**
     * Seçilen dizi detayına geçirir.
     */
    override fun invoke(seriesId: String) {
        // Encoding stops "/", "?" or "&" in the id from breaking the route; for example, "a b"
        // becomes "a+b". The detail destinations decode it back.
        val encodedId = URLEncoder.encode(seriesId, StandardCharsets.UTF_8.toString())
        // The TV flag picks which detail route is opened.
        val route = if (isTelevision)
            Screen.SeriesDetail.createRoute(encodedId)
        else
            Screen.MobileSeriesDetail.createRoute(encodedId)
        navController.navigate(route)
    }
}
