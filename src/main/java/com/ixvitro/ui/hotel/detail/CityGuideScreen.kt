/*
 * Shows a city guide as one scrolling column of cards, with the place-of-interest cards first and
 * the transport-info cards after them, under a top bar with a back button. On a TV, detected from
 * the uiMode flags, a key handler on the Scaffold moves focus with the D-pad. The order is back
 * button, then each place card, then each transport card. Each move scrolls the LazyColumn to the
 * target item before asking that item's FocusRequester for focus. The focused element is tracked
 * as a string key ("back_button", "place_card_N" or "transport_card_N"), kept current by both the
 * handler and each element's onFocusChanged. Both card composables share one layout, with bigger
 * icons and type on TV.
 */
package com.ixvitro.ui.hotel.detail

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material.icons.filled.DirectionsBus
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.ShoppingBag
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavHostController
import com.ixvitro.ui.theme.DimensInstance
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Builds the fixed guide data, one FocusRequester per element and a TV-only key handler that walks
 * focus by index through a flat LazyColumn where places are items 0..4 and transports are items
 * 5..6.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CityGuideScreen(
    navController: NavHostController,
    dimens: DimensInstance
) {
    // Check if we're on a TV
    val isTelevision = LocalConfiguration.current.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_TELEVISION

    // Sample city guide data
    val placesOfInterest = remember {
        // Kept in remember so the same five entries survive recomposition; the focus-requester
        // list size and every scroll index below are derived from this list's size.
        listOf(
            PlaceOfInterest("Ayasofya", "Tarihi Yarımada'da bulunan, Bizans ve Osmanlı mimarisinin eşsiz birleşimi.", Icons.Filled.Place),
            PlaceOfInterest("Topkapı Sarayı", "Osmanlı İmparatorluğu'nun yüzyıllar boyunca idare merkezi ve yaşam alanı.", Icons.Filled.Place),
            PlaceOfInterest("Kapalıçarşı", "Dünyanın en eski ve en büyük kapalı çarşılarından biri, alışveriş ve kültür durağı.", Icons.Filled.ShoppingBag),
            PlaceOfInterest("Sultanahmet Camii (Mavi Cami)", "İznik çinileriyle ünlü, İstanbul'un simgelerinden biri.", Icons.Filled.Place),
            PlaceOfInterest("Galata Kulesi", "Tarihi yarımadayı ve Haliç'i gören panoramik manzarasıyla ünlü.", Icons.Filled.LocationOn)
        )
    }

    // Two entries read by TransportationInfoCard in the second items block; their list positions
    // come directly after the places, so they sit at items 5 and 6.
    val transportInfo = remember {
        listOf(
            TransportationData(Icons.Filled.DirectionsBus, "Toplu Taşıma", "En yakın otobüs ve tramvay durakları için resepsiyonla iletişime geçiniz. İstanbulkart kullanmanız tavsiye edilir."),
            TransportationData(Icons.Filled.DirectionsCar, "Taksi Hizmetleri", "Otelimizden taksi çağırmak için dahili 0'ı arayabilirsiniz. Ortalama bekleme süresi 5-10 dakikadır.")
        )
    }

    // Focus management for TV
    val backButtonFocusRequester = remember { FocusRequester() }

    // Create focus requesters for each card
    val placeCardFocusRequesters = placesOfInterest.map { remember { FocusRequester() } }
    // Each map lambda calls remember once per element, so these requesters stay stable only while
    // the list sizes are unchanged between recompositions; requester N pairs with data item N.
    val transportCardFocusRequesters = transportInfo.map { remember { FocusRequester() } }

    // D-pad navigation support
    val lazyListState = rememberLazyListState()
    // Needed because animateScrollToItem suspends and the key handler is not a coroutine; focus is
    // requested only after the scroll finishes, so a card that LazyColumn had not yet composed
    // off-screen can be attached before its requester is used.
    val coroutineScope = rememberCoroutineScope()

    // The handler parses the card index back out with removePrefix and toIntOrNull; if the parse
    // yields null, that key press falls through as unhandled.
    var currentFocusedElement by remember { mutableStateOf("back_button") }

    // Handle initial focus for TV
    LaunchedEffect(Unit) {
        // Runs once when the screen enters composition; non-TV devices keep the default focus.
        if (isTelevision) {
            // Gives the top bar a moment to compose and attach the back-button requester before
            // focus is requested on it.
            delay(100)
            backButtonFocusRequester.requestFocus()
            currentFocusedElement = "back_button"
        }
    }

    // Pops the navigation stack on system back for every device type, not only TV.
    BackHandler(enabled = true) {
        navController.popBackStack()
    }

    // List index of the first place card: the list starts with the place cards
    val placesStartIndex = 0
    // Items between the last place card and the first transport card: none
    val transportSectionOffset = 0

    // Acts only on KeyDown so one press moves focus once instead of on both down and up; returning
    // true consumes the event, returning false lets default focus handling proceed.
    val screenKeyEventHandler = Modifier.onKeyEvent { keyEvent ->
        if (!isTelevision || keyEvent.type != KeyEventType.KeyDown) {
            return@onKeyEvent false
        }
        when (keyEvent.key) {
            Key.DirectionUp -> {
                // Up from a place card moves to the previous card, for example place_card_3 to
                // item 2 and requester 2; from card 0 it moves to the back button.
                if (currentFocusedElement.startsWith("place_card_")) {
                    val index = currentFocusedElement.removePrefix("place_card_").toIntOrNull()
                    if (index != null) {
                        if (index > 0) {
                            val previousIndex = index - 1
                            coroutineScope.launch {
                                // The scroll target is placesStartIndex plus the card index. For
                                // example, moving up to card 2 scrolls to item 2. These constants
                                // must change whenever the LazyColumn layout changes.
                                lazyListState.animateScrollToItem(placesStartIndex + previousIndex)
                                placeCardFocusRequesters[previousIndex].requestFocus()
                                currentFocusedElement = "place_card_$previousIndex"
                            }
                        } else {
                            // No scroll is needed because the back button lives in the top bar,
                            // outside the LazyColumn.
                            backButtonFocusRequester.requestFocus()
                            currentFocusedElement = "back_button"
                        }
                        return@onKeyEvent true
                    }
                } else if (currentFocusedElement.startsWith("transport_card_")) {
                    // Up from a transport card moves to the previous transport card, or from
                    // transport card 0 to the last place card, or to the back button when there
                    // are no places.
                    val index = currentFocusedElement.removePrefix("transport_card_").toIntOrNull()
                    if (index != null) {
                        if (index > 0) {
                            val previousIndex = index - 1
                            coroutineScope.launch {
                                // The transport scroll target adds the place count and
                                // transportSectionOffset. For example, with 5 places and previous
                                // index 0, it scrolls to item 0 + 5 + 0 + 0 = 5.
                                lazyListState.animateScrollToItem(
                                    placesStartIndex + placesOfInterest.size + transportSectionOffset + previousIndex
                                )
                                transportCardFocusRequesters[previousIndex].requestFocus()
                                currentFocusedElement = "transport_card_$previousIndex"
                            }
                        } else if (placesOfInterest.isEmpty()) {
                            backButtonFocusRequester.requestFocus()
                            currentFocusedElement = "back_button"
                        } else {
                            // With five places, lastPlaceIndex is 5 - 1 = 4, so this scrolls to
                            // item 4 and focuses requester 4.
                            val lastPlaceIndex = placesOfInterest.size - 1
                            coroutineScope.launch {
                                lazyListState.animateScrollToItem(placesStartIndex + lastPlaceIndex)
                                placeCardFocusRequesters[lastPlaceIndex].requestFocus()
                                currentFocusedElement = "place_card_$lastPlaceIndex"
                            }
                        }
                        return@onKeyEvent true
                    }
                } else if (currentFocusedElement == "back_button") {
                    // Up on the back button is left unconsumed so the default focus search decides
                    // what happens.
                    return@onKeyEvent false
                }
                // Reached for an unknown key string or an index that did not parse.
                false
            }
            Key.DirectionDown -> {
                // Down from the back button goes to place card 0 at item 0 only when places exist;
                // with none it falls through to false below.
                if (currentFocusedElement == "back_button") {
                    if (placesOfInterest.isNotEmpty()) {
                        coroutineScope.launch {
                            lazyListState.animateScrollToItem(placesStartIndex)
                            placeCardFocusRequesters[0].requestFocus()
                            currentFocusedElement = "place_card_0"
                        }
                        return@onKeyEvent true
                    }
                } else if (currentFocusedElement.startsWith("place_card_")) {
                    val index = currentFocusedElement.removePrefix("place_card_").toIntOrNull()
                    if (index != null) {
                        // From place_card_2, nextIndex is 3; from the last place card, index 4,
                        // focus moves to transport card 0 instead.
                        if (index < placesOfInterest.size - 1) {
                            val nextIndex = index + 1
                            coroutineScope.launch {
                                lazyListState.animateScrollToItem(placesStartIndex + nextIndex)
                                placeCardFocusRequesters[nextIndex].requestFocus()
                                currentFocusedElement = "place_card_$nextIndex"
                            }
                        } else if (transportInfo.isNotEmpty()) {
                            coroutineScope.launch {
                                lazyListState.animateScrollToItem(
                                    placesStartIndex + placesOfInterest.size + transportSectionOffset
                                )
                                transportCardFocusRequesters[0].requestFocus()
                                currentFocusedElement = "transport_card_0"
                            }
                        }
                        return@onKeyEvent true
                    }
                } else if (currentFocusedElement.startsWith("transport_card_")) {
                    val index = currentFocusedElement.removePrefix("transport_card_").toIntOrNull()
                    // From transport_card_0 this scrolls to item 0 + 5 + 0 + 1 = 6 and focuses
                    // requester 1.
                    if (index != null && index < transportInfo.size - 1) {
                        val nextIndex = index + 1
                        coroutineScope.launch {
                            lazyListState.animateScrollToItem(
                                placesStartIndex + placesOfInterest.size + transportSectionOffset + nextIndex
                            )
                            transportCardFocusRequesters[nextIndex].requestFocus()
                            currentFocusedElement = "transport_card_$nextIndex"
                        }
                        return@onKeyEvent true
                    }
                    // Down on the last transport card is not consumed, so the default focus search
                    // handles it.
                    if (index != null && index == transportInfo.size - 1) {
                        return@onKeyEvent false
                    }
                }
                false
            }
            // This branch exists only where the handler is attached, that is on TV; it pops the
            // stack and consumes the key.
            Key.Back -> {
                navController.popBackStack()
                true
            }
            // Returning false lets the focused button or card receive the select key as a click.
            Key.Enter, Key.DirectionCenter -> {
                false // Let the focused component handle the click
            }
            else -> false
        }
    }

    // The gradient runs from primary to surfaceVariant at partial alpha. Because onKeyEvent
    // bubbles, the focused child's own key handlers see each event first, and this handler runs
    // only if they don't consume it. Inside, the LazyColumn emits places first, then transport
    // cards, with no header items, which is why placesStartIndex and transportSectionOffset are
    // both 0. Each card's onFocusChanged rewrites currentFocusedElement, so focus gained by touch
    // or default search keeps the handler's index in sync.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        MaterialTheme.colorScheme.primary.copy(alpha = 0.8f),
                        MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.9f)
                    )
                )
            )
            .then(if (isTelevision) screenKeyEventHandler else Modifier),
        topBar = {
            TopAppBar(
                title = {
                    Text(text = "İlçeyi Tanıt")
                },
                navigationIcon = {
                    IconButton(
                        onClick = { navController.popBackStack() },
                        modifier = Modifier
                            .focusRequester(backButtonFocusRequester)
                            .onFocusChanged { if (it.isFocused) currentFocusedElement = "back_button" }
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.8f),
                    navigationIconContentColor = MaterialTheme.colorScheme.tertiary,
                    titleContentColor = MaterialTheme.colorScheme.tertiary
                )
            )
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(dimens.spacingLarge),
            state = lazyListState,
            verticalArrangement = Arrangement.spacedBy(dimens.spacingMedium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Places of Interest
            items(placesOfInterest.size) { index ->
                PlaceOfInterestCard(
                    place = placesOfInterest[index],
                    dimens = dimens,
                    isTelevision = isTelevision,
                    modifier = Modifier
                        .focusRequester(placeCardFocusRequesters[index])
                        .onFocusChanged { if (it.isFocused) currentFocusedElement = "place_card_$index" }
                        .focusable()
                )
            }

            // Transportation Info
            items(transportInfo.size) { index ->
                TransportationInfoCard(
                    icon = transportInfo[index].icon,
                    title = transportInfo[index].title,
                    description = transportInfo[index].description,
                    dimens = dimens,
                    isTelevision = isTelevision,
                    modifier = Modifier
                        .focusRequester(transportCardFocusRequesters[index])
                        .onFocusChanged { if (it.isFocused) currentFocusedElement = "transport_card_$index" }
                        .focusable()
                )
            }
        }
    }
}

/**
 * The caller's modifier, carrying the focus requester and focusable, is applied to the whole Card,
 * so the full card is the focus target; fillMaxWidth is appended after it.
 */
@Composable
fun PlaceOfInterestCard(
    place: PlaceOfInterest,
    dimens: DimensInstance,
    isTelevision: Boolean,
    modifier: Modifier = Modifier
) {
    // The container uses surfaceVariant at 0.6 alpha so the screen gradient shows through the
    // card.
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = dimens.elevationSmall)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimens.spacingMedium)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Uses iconSizeMedium on TV and iconSizeSmall elsewhere, so the icon stays legible
                // at viewing distance.
                Icon(
                    imageVector = place.icon,
                    contentDescription = null,
                    modifier = Modifier.size(
                        if (isTelevision) dimens.iconSizeMedium else dimens.iconSizeSmall
                    ),
                    tint = MaterialTheme.colorScheme.secondary
                )
                Spacer(Modifier.width(dimens.spacingSmall))
                // The title is bold in both modes, using titleLarge on TV and titleMedium
                // elsewhere.
                Text(
                    text = place.title,
                    style = if (isTelevision) {
                        MaterialTheme.typography.titleLarge
                    } else {
                        MaterialTheme.typography.titleMedium
                    },
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
            Spacer(Modifier.height(dimens.spacingSmall))
            // The description uses bodyLarge on TV and bodySmall elsewhere, in onSurfaceVariant
            // beneath the title row.
            Text(
                text = place.description,
                style = if (isTelevision) {
                    MaterialTheme.typography.bodyLarge
                } else {
                    MaterialTheme.typography.bodySmall
                },
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

/**
 * Uses the same layout and TV sizing rules as PlaceOfInterestCard, but takes the icon, title and
 * description as separate arguments instead of one data object.
 */
@Composable
fun TransportationInfoCard(
    icon: ImageVector,
    title: String,
    description: String,
    dimens: DimensInstance,
    isTelevision: Boolean,
    modifier: Modifier = Modifier
) {
    // The caller's focus modifier is applied to the Card itself, matching the place cards, so
    // D-pad focus lands on the whole card.
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = dimens.elevationSmall)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimens.spacingMedium)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Uses the same TV versus non-TV icon sizing as the place card, tinted with the
                // secondary color.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(
                        if (isTelevision) dimens.iconSizeMedium else dimens.iconSizeSmall
                    ),
                    tint = MaterialTheme.colorScheme.secondary
                )
                Spacer(Modifier.width(dimens.spacingSmall))
                Text(
                    text = title,
                    style = if (isTelevision) {
                        MaterialTheme.typography.titleLarge
                    } else {
                        MaterialTheme.typography.titleMedium
                    },
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
            Spacer(Modifier.height(dimens.spacingSmall))
            // The description style switches between bodyLarge and bodySmall on the same
            // isTelevision flag passed down from the screen.
            Text(
                text = description,
                style = if (isTelevision) {
                    MaterialTheme.typography.bodyLarge
                } else {
                    MaterialTheme.typography.bodySmall
                },
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
