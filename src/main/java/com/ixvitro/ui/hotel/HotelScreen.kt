/*
 * Builds the hotel hub and the frame it shares with other hubs. HotelScreen turns a fixed list of
 * title-to-route pairs into a grid of cards inside HubScaffold. Tapping a card pushes that route,
 * and both the system back key and the bar's arrow pop the stack. HubScaffold supplies the
 * gradient background and the top bar, and it hands its inner padding to the content lambda.
 */
package com.ixvitro.ui.hotel

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavHostController
import com.ixvitro.ui.navigation.Screen
import com.ixvitro.ui.theme.DimensInstance

/**
 * The hotel hub, reached from home: one tile for each hotel screen, labelled with that screen's own
 * title; each screen comes back here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HotelScreen(navController: NavHostController, dimens: DimensInstance) {
    // The ui mode's type bits are masked out and compared, so only a television device counts. A
    // TV gets three columns and anything else two, which lays the six sections out as two rows of
    // three or three rows of two.
    val isTelevision = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION
    // List order is grid order, filled row by row, and each pair is the tile's label and the route
    // it pushes.
    val sections = listOf(
        "Oda Bilgileri" to Screen.RoomDetails.route,
        "Otel İmkanları" to Screen.HotelAmenities.route,
        "Oda Servisi" to Screen.RoomService.route,
        "Fatura Bilgileri" to Screen.BillDetails.route,
        "Mesajlar" to Screen.HotelMessages.route,
        "Şehir Rehberi" to Screen.CityGuide.route
    )
    // Back pops one entry, the same as the arrow in the bar, so the hub returns to whatever pushed
    // it.
    BackHandler(enabled = true) { navController.popBackStack() }
    // The padding passed in is the Scaffold's inner padding, and applying it to the grid keeps the
    // first row out from under the top bar.
    HubScaffold("Otel", navController) { padding ->
        LazyVerticalGrid(
            columns = GridCells.Fixed(if (isTelevision) 3 else 2),
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(dimens.spacingLarge),
            verticalArrangement = Arrangement.spacedBy(dimens.spacingMedium),
            horizontalArrangement = Arrangement.spacedBy(dimens.spacingMedium)
        ) {
            // Each pair is destructured, and navigate pushes the route on top of the hub, so
            // popping from a section lands here again.
            items(sections) { (title, route) ->
                Card(onClick = { navController.navigate(route) }, modifier = Modifier.fillMaxWidth()) {
                    Text(
                        title,
                        modifier = Modifier.padding(dimens.spacingLarge),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
        }
    }
}

/** The hubs' frame, as the hotel screens draw theirs: a gradient and a bar with a back button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HubScaffold(title: String, navController: NavHostController, content: @Composable (PaddingValues) -> Unit) {
    // Both gradient colors come from the current MaterialTheme with reduced alpha, so the frame
    // follows the theme.
    Scaffold(
        modifier = Modifier.fillMaxSize().background(
            Brush.verticalGradient(listOf(MaterialTheme.colorScheme.primary.copy(alpha = 0.8f), MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.9f)))
        ),
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        // The description gives the icon-only button a spoken label for
                        // accessibility services.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Geri")
                    }
                }
            )
        },
        content = content
    )
}
