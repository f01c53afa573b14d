/*
 * Draws the room service screen and the small composables its list is built from.
 * RoomServiceScreen keeps the menu data, one focus requester per menu card, requesters for the
 * hotline row and the back button, and a string state naming the focused element. It then hands
 * them all to RoomServiceMenuList to fill the LazyColumn. On a TV the back button receives focus
 * first, and the back button and the hotline row write their own keys into that shared state when
 * they gain focus. The helper composables switch text styles on the television flag.
 */
package com.ixvitro.ui.hotel.detail

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.DryCleaning
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Restaurant
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavHostController
import com.ixvitro.ui.theme.DimensInstance
import kotlinx.coroutines.delay

/**
 * Room service, in the form of its sibling hotel screens: a back bar, the menu list laid out by
 * RoomServiceMenuList and the reception hotline. The menu's entries are not in the app's code: these
 * are the hotel services its sibling screens name (restaurant and laundry, with their texts).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RoomServiceScreen(navController: NavHostController, dimens: DimensInstance) {
    // Only a television ui mode counts as TV. That flag picks the larger text styles, makes the
    // hotline row focusable and triggers the opening focus request.
    val isTelevision = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION
    // The list is remembered, so it and its size stay the same across recompositions, which the
    // requester list below relies on.
    val menuItems = remember {
        listOf(
            MenuItemData("Ana Restoran", "Kahvaltı (07:00-10:00), Akşam Yemeği (19:00-22:00)", Icons.Filled.Restaurant),
            MenuItemData("Çamaşırhane", "Çamaşırhane Hizmetleri (Ücretli)", Icons.Filled.DryCleaning)
        )
    }
    // The requesters are created once at the list's size, so index i pairs with menuItems[i], here
    // two requesters for two entries.
    val menuItemFocusRequesters = remember { List(menuItems.size) { FocusRequester() } }
    val hotlineFocusRequester = remember { FocusRequester() }
    val backButtonFocusRequester = remember { FocusRequester() }
    // Holds a key for the element that last took focus, starting at "back_button". The back button
    // writes that key and the hotline row writes "hotline_info".
    val currentFocusedElement = remember { mutableStateOf("back_button") }
    val lazyListState = rememberLazyListState()
    // Runs once per entry into composition, and only on TV. The 100 ms wait lets the top bar
    // compose and attach the requester before focus is asked of it.
    LaunchedEffect(Unit) { if (isTelevision) { delay(100); backButtonFocusRequester.requestFocus() } }
    // Back pops this screen off the stack, matching the arrow in the bar.
    BackHandler(enabled = true) { navController.popBackStack() }

    // The same gradient frame as HubScaffold is written out here so the back button can carry its
    // focus requester and focus listener.
    Scaffold(
        modifier = Modifier.fillMaxSize().background(
            Brush.verticalGradient(listOf(MaterialTheme.colorScheme.primary.copy(alpha = 0.8f), MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.9f)))
        ),
        topBar = {
            TopAppBar(
                title = { Text(text = "Oda Servisi") },
                navigationIcon = {
                    IconButton(
                        onClick = { navController.popBackStack() },
                        modifier = Modifier.focusRequester(backButtonFocusRequester)
                            .onFocusChanged { if (it.isFocused) currentFocusedElement.value = "back_button" }
                    ) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Geri") }
                }
            )
        }
    ) { paddingValues ->
        LazyColumn(
            state = lazyListState,
            modifier = Modifier.fillMaxSize().padding(paddingValues).padding(dimens.spacingLarge),
            verticalArrangement = Arrangement.spacedBy(dimens.spacingMedium),
            content = RoomServiceMenuList(menuItems, isTelevision, dimens, menuItemFocusRequesters, "RoomServiceScreen",
                currentFocusedElement, hotlineFocusRequester)
        )
    }
}

/** The screen's heading. */
@Composable
internal fun HeaderItem(isTelevision: Boolean, dimens: DimensInstance) {
    // TV uses headlineMedium and other devices titleLarge, and the bottom padding separates the
    // heading from the note.
    Text(
        text = "Oda Servisi",
        modifier = Modifier.padding(bottom = dimens.spacingSmall),
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.Bold,
        style = if (isTelevision) MaterialTheme.typography.headlineMedium else MaterialTheme.typography.titleLarge
    )
}

/** The note under the heading, in the words the amenities screen ends with. */
@Composable
internal fun InfoItem(isTelevision: Boolean, dimens: DimensInstance) {
    Text(
        text = "Detaylı bilgi için resepsiyonu arayınız.",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = if (isTelevision) MaterialTheme.typography.bodyLarge else MaterialTheme.typography.bodyMedium
    )
}

/** Space before the menu cards; the app's code holds no text for it. */
@Composable
internal fun HotlineHeaderItem(dimens: DimensInstance) {
    Spacer(Modifier.height(dimens.spacingSmall))
}

/** One menu entry, drawn as the city guide draws a place: its icon and title, the description below. */
@Composable
internal fun MenuItemCard(title: String, description: String, icon: ImageVector, dimens: DimensInstance, isTelevision: Boolean, modifier: Modifier) {
    // The modifier is passed straight through, so whatever focus handling the caller attaches
    // lands on the place card.
    PlaceOfInterestCard(PlaceOfInterest(title, description, icon), dimens, isTelevision, modifier)
}

/** The reception line; on TV it takes focus after the last menu card. */
@Composable
internal fun HotlineItem(isTelevision: Boolean, hotlineFocusRequester: FocusRequester, TAG: String, currentFocusedElement: MutableState<String>, dimens: DimensInstance) {
    // On TV the requester and focus listener sit before focusable so they bind to this row.
    // Elsewhere no focus modifiers are added and the row cannot take focus. The padding comes
    // after them, inside the focus area.
    Row(
        modifier = Modifier.fillMaxWidth()
            .then(if (isTelevision) Modifier.focusRequester(hotlineFocusRequester)
                .onFocusChanged { if (it.isFocused) currentFocusedElement.value = "hotline_info" }.focusable() else Modifier)
            .padding(dimens.spacingMedium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // No description is given, since the text beside the icon already names the row.
        Icon(Icons.Filled.Phone, contentDescription = null)
        Spacer(Modifier.width(dimens.spacingSmall))
        Text("Resepsiyon", fontWeight = FontWeight.Bold)
    }
}
