/*
 * Resolves the generic player route by URL-decoding its encodedContentUrl and encodedContentType
 * arguments as UTF-8 and passing them to PlayerScreen. Unlike the movie player, it never leaves
 * the route: a missing or undecodable url becomes an empty string, and the type becomes "unknown".
 */
package com.ixvitro.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixvitro.ui.player.PlayerScreen
import com.ixvitro.ui.theme.DimensInstance
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/** Extracted from [AppNavHost]. */
internal class PlayerDestination(
    private val navController: NavHostController,
    private val dimens: DimensInstance,
    private val isTelevision: Boolean,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val encUrl = backStackEntry.arguments?.getString("encodedContentUrl")
        val encType = backStackEntry.arguments?.getString("encodedContentType")
        val url =
            encUrl?.let {
                // URLDecoder throws on malformed escapes, for example a trailing "%" with no hex
                // digits, so a decode failure falls back to the same empty url as a missing
                // argument.
                try {
                    URLDecoder.decode(it, StandardCharsets.UTF_8.toString())
                } catch (e: Exception) {
                    ""
                }
            } ?: ""
        val type =
            encType?.let {
                try {
                    URLDecoder.decode(it, StandardCharsets.UTF_8.toString())
                } catch (e: Exception) {
                    "unknown"
                }
            } ?: "unknown"
        PlayerScreen(
            navController,
            url,
            type,
            dimens = dimens,
            isTelevision = isTelevision,
        )
    }
}
