/*
 * Configures a deep link for the movie detail path; its last segment is captured as the movieId
 * argument.
 */
package com.ixvitro.ui.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object MovieDetailDeepLink : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(deepLink: NavDeepLinkDslBuilder) {
        deepLink.uriPattern = "android-app://androidx.navigation/movie_detail_screen/{movieId}"
    }
}
