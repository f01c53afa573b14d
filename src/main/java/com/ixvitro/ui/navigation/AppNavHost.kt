package com.ixvitro.ui.navigation

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.ixvitro.ui.movie.MovieViewModel
import com.ixvitro.ui.onboarding.OnboardingScreen
import com.ixvitro.ui.series.SeriesViewModel
import com.ixvitro.ui.theme.DimensInstance

@Composable
fun AppNavHost(navController: NavHostController, startDestination: String, dimens: DimensInstance) {

    // viewModel() here resolves against the owner above the NavHost, not a back stack entry, so
    // this instance outlives every destination below.
    val seriesViewModel: SeriesViewModel = viewModel()
    rememberCoroutineScope()

    val configuration = LocalConfiguration.current
    // The mask keeps only the device-type bits of uiMode, so night mode and other flags packed
    // into the same int don't affect the check. Reading LocalConfiguration recomposes this on a
    // configuration change.
    val isTelevision = (configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION

    // Jobs in this scope are cancelled only when AppNavHost leaves composition, not when the
    // detail screen that launched them is popped.
    val coroutineScope = rememberCoroutineScope()

    // This one instance is shared by every MobileMovieDetail entry, so its state carries over
    // between movies until the host's owner is cleared.
    val movieViewModel: MovieViewModel = viewModel()

    NavHost(navController = navController, startDestination = startDestination) {
        composable(Screen.Onboarding.route) {
            // Inclusive popUpTo removes Onboarding itself, so Back from Auth leaves the graph
            // instead of returning to onboarding.
            OnboardingScreen(onFinished = {
                navController.navigate(Screen.Auth.route) { popUpTo(Screen.Onboarding.route) { inclusive = true } }
            })
        }
        composable(Screen.Auth.route) {
            // Auth is cleared the same way, so Back from Home never returns to the sign-in screen.
            AuthScreen(navController = navController, onAuthSuccess = {
                navController.navigate(Screen.Home.route) { popUpTo(Screen.Auth.route) { inclusive = true } }
            })
        }
        composable(Screen.Home.route) {
            com.ixvitro.ui.home.StreamingHomeScreen(navController = navController, dimens = dimens)
        }
        composable(Screen.SmartHomeScreen.route) {
            com.ixvitro.ui.home.SmartHomeScreen(navController = navController, dimens = dimens)
        }
        composable(Screen.Hotel.route) {
            com.ixvitro.ui.hotel.main.HotelLuxuryMainScreen(navController = navController, dimens = dimens)
        }
        composable(Screen.Hospital.route) {
            com.ixvitro.ui.hospital.main.HospitalMainScreen(navController = navController, dimens = dimens)
        }
        composable(Screen.RoomDetails.route) {
            com.ixvitro.ui.hotel.room.RoomDetailsScreen(navController = navController, dimens = dimens)
        }
        composable(Screen.HotelAmenities.route) {
            com.ixvitro.ui.hotel.rooms.HotelAmenitiesScreen(navController = navController, dimens = dimens)
        }
        composable(Screen.RoomService.route) {
            com.ixvitro.ui.hotel.services.RoomServiceScreen(navController = navController, dimens = dimens)
        }
        composable(Screen.BillDetails.route) {
            com.ixvitro.ui.hotel.detail.BillDetailsScreen(navController = navController, dimens = dimens)
        }
        composable(Screen.HotelMessages.route) {
            com.ixvitro.ui.hotel.detail.HotelMessagesScreen(navController = navController, dimens = dimens)
        }
        composable(Screen.CityGuide.route) {
            com.ixvitro.ui.hotel.detail.CityGuideScreen(navController = navController, dimens = dimens)
        }
        composable(Screen.LiveTv.route) {
            LiveTvScreen(
                navController = navController,
                dimens = dimens
            )
        }
        composable(Screen.Search.route) {
            SearchScreen(navController, dimens, isTelevision)
        }
        composable(Screen.Movies.route) {
            MoviesScreen(navController, dimens, isTelevision)
        }
        // The placeholder is appended here, so callers must navigate to Screen.MovieDetail.route +
        // "/" + id. For example, an id of "42" gives the route plus "/42".
        composable(
            route = Screen.MovieDetail.route + "/{movieId}",
            arguments = listOf(navArgument("movieId") { type = NavType.StringType }),
            deepLinks = listOf(navDeepLink { uriPattern = "https://www.app.example/movies/{movieId}/detail" })
        ) { backStackEntry ->
            val movieId = backStackEntry.arguments?.getString("movieId") ?: ""
            // A missing argument reaches the screen as an empty id rather than null.
            MovieDetailScreen(
                movieId = movieId,
                navController = navController,
                dimens = dimens
            )
        }
        // The deep link's {movieId} fills the same argument as in-app navigation, so both paths
        // hand this screen the same value.
        composable(
            route = Screen.MobileMovieDetail.route,
            arguments = listOf(navArgument("movieId") { type = NavType.StringType }),
            deepLinks = listOf(navDeepLink { uriPattern = "https://www.app.example/mobile/movies/{movieId}/detail" })
        ) { backStackEntry ->
            val movieId = backStackEntry.arguments?.getString("movieId") ?: ""
            MobileMovieDetailScreen(
                movieUrl = movieId,
                dimens = dimens,
                coroutineScope = coroutineScope,
                movieViewModel = movieViewModel,
                navController = navController
            )
        }
        composable(Screen.Series.route) {
            SeriesScreen(navController, dimens, isTelevision)
        }
        // The mobile and TV series routes each declare their own deep link, so an incoming link
        // picks the layout by its path, not by isTelevision.
        composable(
            route = Screen.MobileSeriesDetail.route,
            arguments = listOf(navArgument("seriesId") { type = NavType.StringType }),
            deepLinks = listOf(navDeepLink { uriPattern = "https://www.app.example/mobile/series/{seriesId}/detail" })
        ) { backStackEntry ->
            val seriesId = backStackEntry.arguments?.getString("seriesId") ?: ""
            MobileSeriesDetailScreen(
                seriesId = seriesId,
                isTelevision = isTelevision,
                navController = navController,
                dimens = dimens
            )
        }
        composable(
            route = Screen.SeriesDetail.route,
            arguments = listOf(navArgument("seriesId") { type = NavType.StringType }),
            deepLinks = listOf(navDeepLink { uriPattern = "https://www.app.example/tv/series/{seriesId}/detail" })
        ) { backStackEntry ->

            val seriesId = backStackEntry.arguments?.getString("seriesId") ?: ""
            SeriesDetailScreen(
                seriesId = seriesId,
                isTelevision = isTelevision,
                navController = navController,
                dimens = dimens
            )
        }
        composable(Screen.MultiplayerSelection.route) {
            com.ixvitro.ui.multiplayer.MultiplayerSelectionScreen(
                navController = navController,
                onLayoutSelected = { playerCount -> }
            )
        }
        composable(
            route = Screen.MultiScreen.route,
            arguments = listOf(navArgument("playerCount") { type = NavType.IntType })
        ) {
        }
        composable(Screen.Settings.route) {
            SettingsMainScreen(navController = navController, dimens = dimens)
        }
        composable(Screen.FavoriteChannels.route) {
            FavoriteChannelsScreen(
                dimens = dimens,
                isTelevision = isTelevision
            )
        }
        composable(Screen.UpdateInterval.route) {
            UpdateIntervalScreen(
                navController = navController,
                dimens = dimens,
            )
        }
        composable(Screen.ProfileSettings.route) {
            ProfileSettingsScreen(
                dimens = dimens,
                navController = navController
            )
        }
        // Both values sit in single path segments, so a content URL must be percent-encoded before
        // navigating. Otherwise its slashes split it and the route or deep link doesn't match.
        composable(
            route = Screen.Player.route,
            arguments = listOf(navArgument("encodedContentUrl") { type = NavType.StringType }, navArgument("encodedContentType") { type = NavType.StringType }),
            deepLinks = listOf(navDeepLink { uriPattern = "https://www.app.example/tv/player/{encodedContentUrl}/{encodedContentType}" })
        ) { backStackEntry ->
            val encodedUrl = backStackEntry.arguments?.getString("encodedContentUrl") ?: ""
            // A missing type reaches the player as an empty string, like a missing URL.
            val encodedType = backStackEntry.arguments?.getString("encodedContentType") ?: ""
            PlayerScreen(
                encodedUrl = encodedUrl,
                encodedType = encodedType,
                navController = navController,
                dimens = dimens,
                isTelevision = isTelevision
            )
        }
        // These arguments are typed when the route is matched. startPosition must parse as a whole
        // number, and the lambda itself reads none of them.
        composable(
            route = Screen.MovieSeriePlayer.route,
            arguments = listOf(
                navArgument("videoUrl") { type = NavType.StringType },
                navArgument("categoryType") { type = NavType.StringType },
                navArgument("startPosition") { type = NavType.LongType },
                navArgument("movieId") { type = NavType.StringType }
            )
        ) { backStackEntry ->
            MovieSeriePlayer(
                isTelevision = isTelevision,
                navController = navController,
            )
        }
        composable(Screen.ProfileInfo.route) {
            ProfileInfoScreen(navController = navController, dimens = dimens)
        }
    }
}
