package com.ixvitro.util

/**
 * The addresses of the lookup server, the panel and the trend list. Sign-in replaces them with what the
 * lookup answers; their first values come from the settings ixvitro.base_url and ixvitro.api_base_url.
 */
object Constants {
    var BASE_URL: String = System.getProperty("ixvitro.base_url") ?: ""
    var API_BASE_URL: String = System.getProperty("ixvitro.api_base_url") ?: ""
    var API_TMDB_URL: String = "$BASE_URL/"
    const val UNKNOWN_CATEGORY = "Diğer"
}
