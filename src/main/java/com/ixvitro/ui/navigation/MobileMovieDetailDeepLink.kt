/*
 * Configures a deep link for the mobile movie detail path, with its last segment captured as
 * movieId.
 */
package com.ixvitro.ui.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object MobileMovieDetailDeepLink : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(deepLink: NavDeepLinkDslBuilder) {
        deepLink.uriPattern = "android-app://androidx.navigation/mobile_movie_detail_screen/{movieId}"
    }
}
