/*
 * Builds the app's only navigation graph. Each Screen route maps to a destination, mostly through
 * Destination factories that are called with the composable's scope and back stack entry.
 * Television mode is read from the current configuration once per recomposition and passed to the
 * destinations that render differently on TV. A coroutine scope and a MovieViewModel are created
 * at this level and handed only to the mobile movie detail destination. Routes with path arguments
 * declare a NavType so values are parsed before a destination reads them, and several also match
 * https deep links.
 */
package com.ixvitro.ui.navigation

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.platform.LocalConfiguration
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.ixvitro.ui.movie.MovieViewModel
import com.ixvitro.ui.onboarding.OnboardingScreen
import com.ixvitro.ui.theme.DimensInstance

/**
 * startDestination must equal one of the route strings registered below, or the graph has no
 * matching start.
 */
@Composable
fun AppNavHost(navController: NavHostController, startDestination: String, dimens: DimensInstance) {

    val configuration = LocalConfiguration.current
    // The mask keeps only the device-type bits of uiMode and drops night-mode bits, so a TV in
    // night mode still compares equal to UI_MODE_TYPE_TELEVISION.
    val isTelevision = (configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION

    // The remembered scope belongs to AppNavHost's composition, not to any destination. Work
    // launched from the mobile movie detail screen therefore survives leaving that screen, and is
    // cancelled only when AppNavHost leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Obtained outside NavHost, so it is scoped to the enclosing ViewModelStoreOwner rather than
    // to a back stack entry. One instance is reused across every visit to the mobile movie detail
    // route.
    val movieViewModel: MovieViewModel = hiltViewModel()

    NavHost(navController = navController, startDestination = startDestination) {
        composable(Screen.Onboarding.route) {
            // popUpTo with inclusive removes Onboarding from the back stack, so Back from Auth
            // does not reopen onboarding.
            OnboardingScreen(onFinished = {
                navController.navigate(Screen.Auth.route) { popUpTo(Screen.Onboarding.route) { inclusive = true } }
            })
        }
        composable(Screen.Auth.route) {
            // Auth is cleared when it navigates Home, so Back from Home never returns to the
            // sign-in screen.
            AuthDestination(navController)(this, it)
        }
        composable(Screen.Home.route) {
            // Home and the hotel detail screens below are called directly, with no Destination
            // wrapper.
            com.ixvitro.ui.home.HomeScreen(navController = navController, dimens = dimens)
        }
        composable(Screen.LiveTv.route) {
            LiveTvDestination(navController, dimens)(this, it)
        }
        // Both path segments are typed as strings. A value containing an unescaped '/' adds
        // segments and no longer matches the route or the deep link pattern.
        composable(
            route = Screen.Player.route,
            arguments = listOf(navArgument("encodedContentUrl") { type = NavType.StringType }, navArgument("encodedContentType") { type = NavType.StringType }),
            deepLinks = listOf(navDeepLink { uriPattern = "https://www.app.example/tv/player/{encodedContentUrl}/{encodedContentType}" })
        ) { backStackEntry ->
            PlayerDestination(navController, dimens, isTelevision)(this, backStackEntry)
        }
        composable(Screen.Search.route) {
            SearchDestination(navController, dimens, isTelevision)(this, it)
        }
        composable(Screen.MultiplayerSelection.route) {
            MultiplayerDestination(navController)(this, it)
        }
        // playerCount is IntType, so a non-integer segment fails to match this route. The content
        // lambda gets no navController or dimens from this host.
        composable(
            route = Screen.MultiScreen.route,
            arguments = listOf(navArgument("playerCount") { type = NavType.IntType }),
            content = ComposableSingletonsAppNavHost.lambda1
        )
        composable(Screen.Settings.route) {
            SettingsDestination(navController, dimens)(this, it)
        }
        composable(Screen.FavoriteChannels.route) {
            FavoriteChannelsDestination(dimens, isTelevision)(this, it)
        }
        composable(Screen.UpdateInterval.route) {
            UpdateIntervalDestination(navController, dimens)(this, it)
        }
        composable(Screen.ProfileSettings.route) {
            ProfileSettingsDestination(dimens, navController)(this, it)
        }
        composable(Screen.ProfileInfo.route) {
            ProfileInfoDestination(navController, dimens)(this, it)
        }
        composable(Screen.SmartHomeScreen.route) {
            SmartHomeDestination(navController, dimens)(this, it)
        }
        composable(Screen.Hotel.route) {
            HotelDestination(navController, dimens)(this, it)
        }
        composable(Screen.Hospital.route) {
            HospitalDestination(navController, dimens)(this, it)
        }
        // These three routes take their content from factory functions that return the destination
        // lambda, which is equivalent to the inline blocks elsewhere.
        composable(Screen.RoomDetails.route, content = AppNavHostRoomDetails(navController, dimens))
        composable(Screen.HotelAmenities.route, content = AppNavHostHotelAmenities(navController, dimens))
        composable(Screen.RoomService.route, content = AppNavHostRoomService(navController, dimens))
        composable(Screen.BillDetails.route) {
            com.ixvitro.ui.hotel.detail.BillDetailsScreen(navController = navController, dimens = dimens)
        }
        composable(Screen.HotelMessages.route) {
            com.ixvitro.ui.hotel.detail.HotelMessagesScreen(navController = navController, dimens = dimens)
        }
        composable(Screen.CityGuide.route) {
            com.ixvitro.ui.hotel.detail.CityGuideScreen(navController = navController, dimens = dimens)
        }
        // The Movies, Series and Search destinations receive isTelevision and choose their layout
        // from it.
        composable(Screen.Movies.route) {
            MoviesDestination(navController, dimens, isTelevision)(this, it)
        }
        // The TV and mobile movie detail routes share the movieId argument but use different deep
        // link paths, so an incoming link chooses the screen by its URL prefix, not by
        // isTelevision.
        composable(
            route = Screen.MovieDetail.route,
            arguments = listOf(navArgument("movieId") { type = NavType.StringType }),
            deepLinks = listOf(navDeepLink { uriPattern = "https://www.app.example/movies/{movieId}/detail" })
        ) { backStackEntry ->
            MovieDetailDestination(navController, dimens)(this, backStackEntry)
        }
        // This is the only destination given the shared coroutineScope and movieViewModel, so its
        // state can outlive its own back stack entry.
        composable(
            route = Screen.MobileMovieDetail.route,
            arguments = listOf(navArgument("movieId") { type = NavType.StringType }),
            deepLinks = listOf(navDeepLink { uriPattern = "https://www.app.example/mobile/movies/{movieId}/detail" })
        ) { backStackEntry ->
            MobileMovieDetailDestination(dimens, coroutineScope, movieViewModel, navController)(this, backStackEntry)
        }
        composable(Screen.Series.route) {
            SeriesDestination(navController, dimens, isTelevision)(this, it)
        }
        // The series detail routes mirror the movie pair, but both variants also receive
        // isTelevision.
        composable(
            route = Screen.SeriesDetail.route,
            arguments = listOf(navArgument("seriesId") { type = NavType.StringType }),
            deepLinks = listOf(navDeepLink { uriPattern = "https://www.app.example/tv/series/{seriesId}/detail" })
        ) { backStackEntry ->
            SeriesDetailDestination(isTelevision, navController, dimens)(this, backStackEntry)
        }
        composable(
            route = Screen.MobileSeriesDetail.route,
            arguments = listOf(navArgument("seriesId") { type = NavType.StringType }),
            deepLinks = listOf(navDeepLink { uriPattern = "https://www.app.example/mobile/series/{seriesId}/detail" })
        ) { backStackEntry ->
            MobileSeriesDestination(isTelevision, navController, dimens)(this, backStackEntry)
        }
        // These arguments are typed when the route is matched. startPosition must parse as a whole
        // number; createRoute writes a missing movie id as "null".
        composable(
            route = Screen.MovieSeriePlayer.route,
            arguments = listOf(
                navArgument("videoUrl") { type = NavType.StringType },
                navArgument("categoryType") { type = NavType.StringType },
                navArgument("startPosition") { type = NavType.LongType },
                navArgument("movieId") { type = NavType.StringType; nullable = true }
            )
        ) { backStackEntry ->
            MovieSeriePlayerDestination(navController, isTelevision)(this, backStackEntry)
        }
    }
}
