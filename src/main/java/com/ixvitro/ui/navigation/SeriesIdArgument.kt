package com.ixvitro.ui.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Seri detay route'u için seriesId argüman tanımı.
 */
internal object SeriesIdArgument : (NavArgumentBuilder) -> Unit {

    override fun invoke(navArgument: NavArgumentBuilder) {
        // The id stays a string, so the destinations read it with getString.
        navArgument.type = NavType.StringType
    }
}
