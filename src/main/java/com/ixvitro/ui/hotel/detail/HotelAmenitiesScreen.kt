/*
 * Shows a screen of hotel amenities as icon-and-text rows in a scrolling column, under a top bar
 * with a back button. On a television, a key handler on the Scaffold moves focus between the back
 * button and the rows with D-pad up and down. The handler, each row's focus callback and the back
 * button's focus callback all share one string key of the focused element, so focus moved by the
 * handler and focus moved any other way stay in agreement. Each move scrolls the list to the
 * target row before requesting focus, because a lazy row is only composed, and its FocusRequester
 * attached, once it is on screen.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ChildCare
import androidx.compose.material.icons.filled.DryCleaning
import androidx.compose.material.icons.filled.FitnessCenter
import androidx.compose.material.icons.filled.LocalParking
import androidx.compose.material.icons.filled.MedicalServices
import androidx.compose.material.icons.filled.MeetingRoom
import androidx.compose.material.icons.filled.Pool
import androidx.compose.material.icons.filled.Restaurant
import androidx.compose.material.icons.filled.Spa
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavHostController
import com.ixvitro.ui.theme.DimensInstance
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Lays out one row; on a television it takes the medium icon size and large body text from dimens,
 * otherwise the small ones. The icon has no content description because the text beside it carries
 * the meaning. The caller's modifier is applied first, so focus modifiers passed in wrap the whole
 * row.
 */
@Composable fun AmenityItem(icon: ImageVector, text: String, dimens: DimensInstance, isTelevision: Boolean, modifier: Modifier = Modifier) { Row(modifier = modifier.fillMaxWidth().padding(vertical = dimens.spacingExtraSmall), verticalAlignment = Alignment.CenterVertically) { Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(if (isTelevision) dimens.iconSizeMedium else dimens.iconSizeSmall), tint = MaterialTheme.colorScheme.secondary); Spacer(Modifier.width(dimens.spacingSmall)); Text(text, color = MaterialTheme.colorScheme.onSurface, fontSize = if (isTelevision) dimens.bodyLargeSize else dimens.bodyMediumSize, textAlign = TextAlign.Start) } }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HotelAmenitiesScreen( navController: NavHostController, dimens: DimensInstance ) {
    // UI_MODE_TYPE_MASK keeps only the type bits of uiMode and drops the night-mode bits, so a
    // television in night mode still matches.
    val isTelevision = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION
    // Remembered, so the list and its size stay fixed across recompositions; its order is the
    // D-pad order, and its size sets the number of rows and focus requesters.
    val amenities = remember { listOf( AmenityData(Icons.Filled.Restaurant, "Ana Restoran: Kahvaltı (07:00-10:00), Akşam Yemeği (19:00-22:00)"), AmenityData(Icons.Filled.Pool, "Açık Yüzme Havuzu: 09:00-18:00 (Yetişkin & Çocuk)"), AmenityData(Icons.Filled.FitnessCenter, "Spor Salonu: 24 Saat Açık"), AmenityData(Icons.Filled.Spa, "SPA & Wellness Merkezi: 10:00-21:00 (Rezervasyonlu)"), AmenityData(Icons.Filled.Wifi, "Ücretsiz Wi-Fi Erişimi"), AmenityData(Icons.Filled.LocalParking, "Ücretsiz Otopark"), AmenityData(Icons.Filled.DryCleaning, "Çamaşırhane Hizmetleri (Ücretli)"), AmenityData(Icons.Filled.MeetingRoom, "Toplantı Odaları"), AmenityData(Icons.Filled.ChildCare, "Çocuk Kulübü"), AmenityData(Icons.Filled.MedicalServices, "Acil Sağlık Hizmetleri") ) }
    // The key is either "back_button" or "amenity_item_<index>"; the key handler parses these
    // exact formats, so they must match what the onFocusChanged callbacks write.
    val backButtonFocusRequester = remember { FocusRequester() }; var currentFocusedElement by remember { mutableStateOf("back_button") }
    // Calls remember once per index inside List; this keeps each requester tied to its index only
    // because amenities.size never changes between compositions.
    val amenityItemFocusRequesters = List(amenities.size) { remember { FocusRequester() } }; val lazyListState = rememberLazyListState(); val coroutineScope = rememberCoroutineScope()
    // Runs once, and only on a television; the 100 ms delay lets the first layout attach the back
    // button's requester before focus is requested.
    LaunchedEffect(Unit) { if (isTelevision) { delay(100); backButtonFocusRequester.requestFocus(); currentFocusedElement = "back_button" } }
    // The system back action pops the navigation stack on every device type, not only on
    // televisions.
    BackHandler(enabled = true) { navController.popBackStack() }

    // TV'de D-pad ile geri butonu ve olanak öğeleri arasında odak gezinmesi
    val keyModifierForTv = if (isTelevision) Modifier.onKeyEvent { keyEvent ->
        if (keyEvent.type == KeyEventType.KeyDown) {
            // Only KeyDown events are handled; returning true consumes the event, and false leaves
            // it to default focus handling.
            when (keyEvent.key) {
                Key.DirectionUp -> {
                    when {
                        currentFocusedElement.startsWith("amenity_item_") -> {
                            // A suffix that does not parse as a number gives null, and the event
                            // is then not consumed.
                            val currentIndex = currentFocusedElement.removePrefix("amenity_item_").toIntOrNull()
                            if (currentIndex != null) {
                                // For example, from "amenity_item_3" the list scrolls to row 2,
                                // row 2 takes focus and the key becomes "amenity_item_2". All
                                // three steps run after the scroll animation ends. From row 0,
                                // focus goes to the back button instead.
                                if (currentIndex > 0) { val targetIndex = currentIndex - 1; coroutineScope.launch { lazyListState.animateScrollToItem(targetIndex); amenityItemFocusRequesters[targetIndex].requestFocus(); currentFocusedElement = "amenity_item_$targetIndex" } }
                                else { backButtonFocusRequester.requestFocus(); currentFocusedElement = "back_button" }
                                // Consumes the event right away, even though the scroll and the
                                // focus change finish later in the coroutine.
                                true
                            } else false
                        }
                        // Up from the back button is not consumed.
                        currentFocusedElement == "back_button" -> false
                        else -> false
                    }
                }
                Key.DirectionDown -> {
                    // From the back button, focus goes to row 0, or nothing is consumed if the
                    // list is empty. From row i it goes to row i+1. From the last row (9 of 10
                    // items) the event returns false.
                    if (currentFocusedElement == "back_button") { if (amenities.isNotEmpty()) { coroutineScope.launch { lazyListState.animateScrollToItem(0); amenityItemFocusRequesters[0].requestFocus(); currentFocusedElement = "amenity_item_0" }; true } else false }
                    else if (currentFocusedElement.startsWith("amenity_item_")) { val currentIndex = currentFocusedElement.removePrefix("amenity_item_").toIntOrNull(); if (currentIndex != null && currentIndex < amenities.size - 1) { val targetIndex = currentIndex + 1; coroutineScope.launch { lazyListState.animateScrollToItem(targetIndex); amenityItemFocusRequesters[targetIndex].requestFocus(); currentFocusedElement = "amenity_item_$targetIndex" }; true } else if (currentIndex == amenities.size - 1) { false } else false }
                    else false
                }
                // The Back key is consumed here after popping the stack.
                Key.Back -> { navController.popBackStack(); true }
                // Enter is passed on unconsumed, since the rows define no click action.
                Key.Enter, Key.NumPadEnter -> false
                else -> false
            }
        } else false
    } else Modifier

    // The background is a vertical gradient from a translucent primary colour to surfaceVariant.
    // The TV key modifier is chained last; on other devices it is the empty Modifier. Key events
    // from focused children bubble up to it.
    Scaffold( modifier = Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(MaterialTheme.colorScheme.primary.copy(alpha = 0.8f), MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.9f)))).then(keyModifierForTv),
        topBar = {
            TopAppBar(
                title = { Text("Otel Olanakları") },
                navigationIcon = { IconButton(onClick = { navController.popBackStack() }, modifier = Modifier.focusRequester(backButtonFocusRequester).onFocusChanged { focusState -> if (focusState.isFocused) { currentFocusedElement = "back_button" } }) { Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "Geri") } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.8f), navigationIconContentColor = MaterialTheme.colorScheme.tertiary, titleContentColor = MaterialTheme.colorScheme.tertiary)
            )
        },
    ) { paddingValues ->
        LazyColumn( modifier = Modifier.fillMaxSize().padding(paddingValues).padding(dimens.spacingLarge), state = lazyListState, verticalArrangement = Arrangement.spacedBy(dimens.spacingMedium), horizontalAlignment = Alignment.Start ) {
            // The focusRequester ties each row to its index's requester, onFocusChanged records
            // its key, and focusable lets an otherwise non-interactive row take focus. The first
            // two come before focusable so that they act on this row's focus target.
            items(amenities.size) { index -> val amenity = amenities[index]; AmenityItem( icon = amenity.icon, text = amenity.text, dimens = dimens, isTelevision = isTelevision, modifier = Modifier.focusRequester(amenityItemFocusRequesters[index]).onFocusChanged { focusState -> if (focusState.isFocused) { currentFocusedElement = "amenity_item_$index" } }.focusable() ) }
        }
    }
}
