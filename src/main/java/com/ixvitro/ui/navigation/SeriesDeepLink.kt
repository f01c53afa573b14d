/*
 * Sets the deep link URI pattern for the TV series detail screen, with seriesId as the path
 * placeholder.
 */
package com.ixvitro.ui.navigation

import androidx.navigation.NavDeepLinkDslBuilder

/**
 * TV seri detay deep link tanımı.
 */
internal object SeriesDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern = "android-app://androidx.navigation/series_detail_screen/{seriesId}"
    }
}
