package com.ixvitro.ui.navigation

import androidx.navigation.NavDeepLinkDslBuilder

/**
 * Mobil seri detay deep link tanımı.
 */
internal object MobileSeriesDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    /**
     * Mobil seri detay ekranı için deep link URI'si atanır.
     */
    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) {
        // {seriesId} must match the "seriesId" key that the mobile destination reads from its
        // arguments.
        navDeepLink.uriPattern = "android-app://androidx.navigation/mobile_series_detail_screen/{seriesId}"
    }
}
