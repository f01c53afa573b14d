package com.ixvitro.ui.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Mobil seri detay route'u için seriesId argüman tanımı.
 */
internal object MobileSeriesIdArgument : (NavArgumentBuilder) -> Unit {
    /**
     * seriesId argümanını string tipine bağlar.
     */
    override fun invoke(navArgument: NavArgumentBuilder) {
        // This must stay StringType, because the destination reads the value with
        // getString("seriesId").
        navArgument.type = NavType.StringType
    }
}
