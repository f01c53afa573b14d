/*
 * Attaches a deep link whose URI pattern maps two path segments onto encodedContentUrl and
 * encodedContentType, the same keys PlayerDestination reads and URL-decodes.
 */
package com.ixvitro.ui.navigation

import androidx.navigation.NavDeepLinkDslBuilder
import kotlin.jvm.functions.Function1

/** Extracted from [AppNavHost]. */
private object AppNavHost1_37 : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern =
            "android-app://androidx.navigation/player_screen/{encodedContentUrl}/{encodedContentType}"
    }
}
