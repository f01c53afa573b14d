package com.ixvitro.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixvitro.ui.player.PlayerScreen
import com.ixvitro.ui.theme.DimensInstance
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlin.jvm.functions.Function4

/** Extracted from [AppNavHost]. */
private class AppNavHost1_38(
    private val navController: NavHostController,
    private val dimens: DimensInstance,
    private val isTelevision: Boolean,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        val encUrl = backStackEntry.arguments?.getString("encodedContentUrl")
        val encType = backStackEntry.arguments?.getString("encodedContentType")
        val url =
            encUrl?.let {
                // If the value has a malformed escape, decode throws and the url falls back to
                // empty, the same as when it is missing.
                try {
                    URLDecoder.decode(it, StandardCharsets.UTF_8.toString())
                } catch (e: Exception) {
                    ""
                }
            } ?: ""
        val type =
            encType?.let {
                // If decoding fails or the type is absent, the type becomes unknown rather than
                // null.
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
            null,
            dimens,
            isTelevision,
            null,
            composer,
            8,
            72,
        )
    }
}
