/*
 * Starts the player for a stream search result, passing its URL and stream type as encoded route
 * values.
 */
package com.ixvitro.ui.navigation

import androidx.navigation.NavHostController
import com.ixvitro.data.model.StreamItem
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal class SearchStreamClick(
    private val navController: NavHostController,
) : Function1<StreamItem, Unit> {
    override fun invoke(streamItem: StreamItem) {
        val streamUrl = streamItem.url
        if (streamUrl != null) {
            // Encoding keeps reserved characters out of the path; for example, "a/b?c" becomes
            // "a%2Fb%3Fc".
            val encoded = URLEncoder.encode(streamUrl, StandardCharsets.UTF_8.toString())
            // A missing type falls back to "live" before encoding.
            val encodedType = URLEncoder.encode(streamItem.streamType ?: "live", StandardCharsets.UTF_8.toString())
            navController.navigate(Screen.Player.createRoute(encoded, encodedType))
        }
    }
}
