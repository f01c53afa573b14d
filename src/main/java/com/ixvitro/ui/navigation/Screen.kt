/*
 * Names every navigation destination as a singleton in one sealed hierarchy, each holding the
 * route pattern string used for navigation. Patterns with placeholders in braces come with a
 * createRoute function that fills them. Text values go through URLEncoder with UTF-8, so
 * characters such as slashes cannot split one argument across path segments. Destinations without
 * arguments are reached by their route string as it stands.
 */
package com.ixvitro.ui.navigation

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

sealed class Screen(val route: String) {
    object Home : Screen("home_screen")
    object Hotel : Screen("hotel_screen")
    object HotelMessages : Screen("hotel_messages_screen")
    object Onboarding : Screen("onboarding_screen")
    object Auth : Screen("auth_screen")
    object Channels : Screen("channels_screen")
    object Series : Screen("series_screen")
    object Movies : Screen("movies_screen")
    object FavoriteChannels : Screen("favorite_channels_screen")
    object Favorites : Screen("favorites_screen")

    object Epg : Screen("epg_screen")
    object LiveTv : Screen("live_tv_screen")

    object Player : Screen("player_screen/{encodedContentUrl}/{encodedContentType}") {
        fun createRoute(contentUrl: String, contentType: String) =
            "player_screen/" +
                    URLEncoder.encode(contentUrl, StandardCharsets.UTF_8.toString()) +
                    "/" +
                    URLEncoder.encode(contentType, StandardCharsets.UTF_8.toString())
    }
    object  MovieDetail: Screen("movie_detail_screen/{movieId}"){
        /**
         * The id is encoded so reserved characters in it cannot break the single movieId segment;
         * the other detail routes below follow the same pattern.
         */
        fun createRoute(movieId: String) =
            "movie_detail_screen/" + URLEncoder.encode(movieId, StandardCharsets.UTF_8.toString())
    }
    object  MobileMovieDetail: Screen("mobile_movie_detail_screen/{movieId}"){
        fun createRoute(movieId: String) =
            "mobile_movie_detail_screen/" + URLEncoder.encode(movieId, StandardCharsets.UTF_8.toString())
    }
    object  SeriesDetail: Screen("series_detail_screen/{seriesId}"){
        fun createRoute(seriesId: String) =
            "series_detail_screen/" + URLEncoder.encode(seriesId, StandardCharsets.UTF_8.toString())
    }
    object MobileSeriesDetail: Screen("mobile_series_detail_screen/{seriesId}"){
        fun createRoute(seriesId: String) =
            "mobile_series_detail_screen/" + URLEncoder.encode(seriesId, StandardCharsets.UTF_8.toString())
    }
    object  Settings: Screen("settings_screen")
    object UpdateInterval: Screen("update_interval_screen")
    object  Search: Screen("search_screen")

    object  Users: Screen("users_screen")

    object  ProfileSettings: Screen("profile_settings_screen")

    object  ProfileInfo: Screen("profile_info_screen")

    object  Radio: Screen("radio_screen")

    object  MovieSeriePlayer: Screen("movie_serie_player_screen/{videoUrl}/{categoryType}/{startPosition}/{movieId}"){
        /**
         * Only the two strings are encoded: startPosition is a Long printed as digits, and movieId
         * is interpolated as it is, so a null movieId puts the text "null" in the last segment.
         */
        fun createRoute(videoUrl: String, categoryType: String, startPosition: Long, movieId: String?): String {
            val encodedVideoUrl = URLEncoder.encode(videoUrl, StandardCharsets.UTF_8.toString())
            val encodedCategoryType = URLEncoder.encode(categoryType, StandardCharsets.UTF_8.toString())
            return "movie_serie_player_screen/$encodedVideoUrl/$encodedCategoryType/$startPosition/$movieId"
        }
    }

    object Recordings : Screen("recordings_screen")
    object CityGuide : Screen("city_guide_screen")

    object SmartHomeScreen : Screen("smart_home_screen")

    object MultiScreen : Screen("multi_screen/{playerCount}") {
        /**
         * The count is written as plain digits, e.g. 3 gives "multi_screen/3", which the
         * multiplayer destination maps to its TWO_TOP_ONE_BOTTOM layout.
         */
        fun createRoute(playerCount: Int): String {
            return "multi_screen/$playerCount"
        }
    }

    object MultiplayerSelection : Screen("multiplayer_selection_screen")

    object RoomService : Screen("room_service_screen")

    object RoomDetails : Screen("room_details_screen")
    object HotelAmenities : Screen("hotel_amenities_screen")
    object BillDetails : Screen("bill_details_screen")

    object DoctorInfo : Screen("doctor_info_screen")
    object LaboratoryResults : Screen("laboratory_results_screen")
    object ImagingResults : Screen("imaging_results_screen")
    object Prescriptions : Screen("prescriptions_screen")
    object Appointments : Screen("appointments_screen")
    object HealthHistory : Screen("health_history_screen")
    object Hospital : Screen("hospital_screen")
}
