/*
 * Opens a series detail route, TV or mobile according to the flag, after URL-encoding the id.
 */
package com.ixvitro.ui.navigation

import androidx.navigation.NavHostController
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal class SearchSeriesClick(
    private val isTelevision: Boolean,
    private val navController: NavHostController,
) : Function1<String, Unit> {
    override fun invoke(seriesId: String) {
        // For example, "a b/c" is encoded as "a+b%2Fc", so slashes cannot split the route path.
        val encodedSeriesId = URLEncoder.encode(seriesId, StandardCharsets.UTF_8.toString())
        val route = if (isTelevision) Screen.SeriesDetail.createRoute(encodedSeriesId) else Screen.MobileSeriesDetail.createRoute(encodedSeriesId)
        navController.navigate(route)
    }
}
