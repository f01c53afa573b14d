/*
 * Builds a hotel bill screen in Jetpack Compose: a top bar with a back button above a lazy list
 * that billDetailsItems fills with a summary, a heading and one row per charge. On a television,
 * which is detected from the UI mode, a key handler on the Scaffold moves focus up and down with
 * the D-pad. It records the focused element as a string ("back_button" or "bill_item_N") in a
 * state that is also passed to billDetailsItems. For each move, the list scrolls to the target row
 * first and only then asks that row to take focus. BillItemRow draws a single charge, and
 * BillSummaryCard draws a static card of room details.
 */
package com.ixvitro.ui.hotel.detail

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Money
import androidx.compose.material.icons.filled.Payments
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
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
 * Handles back from three places: BackHandler, the top-bar button and the TV Back key. All of them
 * just pop the navigation back stack.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BillDetailsScreen(navController: NavHostController, dimens: DimensInstance) {
    // The mask isolates the device-type bits of uiMode, so the value is true only on a
    // television-type device.
    val isTelevision = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION

    // The charges are fixed display strings, so their count sets how many focus requesters are
    // created below.
    val billItems = remember {
        listOf(
            BillItemData("Oda Ücreti (2 Gece)", "1.200,00 TL"),
            BillItemData("Mini Bar Tüketimi", "85,50 TL"),
            BillItemData("Oda Servisi", "110,00 TL"),
            BillItemData("Restoran Harcaması", "240,00 TL"),
            BillItemData("Çamaşırhane", "45,00 TL")
        )
    }

    val backButtonFocusRequester = remember { FocusRequester() }
    // Each remember here is tied to its position in the loop, so billItems.size must stay the same
    // across recompositions for each row to keep its requester.
    val billItemFocusRequesters = List(billItems.size) { remember { FocusRequester() } }
    val lazyListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // The State object itself is kept, not just its value, so it can be passed to billDetailsItems
    // while the delegated var below reads and writes the same state.
    val currentFocusedElementState = remember { mutableStateOf("back_button") }
    var currentFocusedElement by currentFocusedElementState // "back_button", "bill_item_X"

    LaunchedEffect(isTelevision) {
        if (isTelevision) {
            // The short wait lets the first frame attach backButtonFocusRequester to the
            // IconButton before focus is requested.
            delay(100)
            backButtonFocusRequester.requestFocus()
            currentFocusedElement = "back_button"
        }
    }

    // System back is handled on every device type, not only on television.
    BackHandler(enabled = true) {
        navController.popBackStack()
    }

    // D-pad navigation between the back button and the bill rows on TV
    val screenKeyEventHandler: (KeyEvent) -> Boolean = handler@{ keyEvent ->
        if (isTelevision && keyEvent.type == KeyEventType.KeyDown && keyEvent.key == Key.DirectionUp) {
            // The row index is parsed from the suffix, so "bill_item_2" gives 2; a suffix that
            // does not parse falls through and returns false, leaving the event unhandled.
            if (currentFocusedElement.startsWith("bill_item_")) {
                val currentIndex = currentFocusedElement.removePrefix("bill_item_").toIntOrNull()
                if (currentIndex != null) {
                    // From the first row, Up returns to the back button, which is in the top bar
                    // and outside the list, so no scroll is needed.
                    if (currentIndex <= 0) {
                        backButtonFocusRequester.requestFocus()
                        currentFocusedElement = "back_button"
                    } else {
                        val prevIndex = currentIndex - 1
                        // From bill_item_2, prevIndex is 1 and the list scrolls to item 4.
                        // animateScrollToItem suspends until the scroll ends, so the row is
                        // composed before its requester is asked for focus.
                        coroutineScope.launch {
                            lazyListState.animateScrollToItem(prevIndex + 3)
                            billItemFocusRequesters[prevIndex].requestFocus()
                            currentFocusedElement = "bill_item_$prevIndex"
                        }
                    }
                    // The event is consumed straight away, even though focus and state change
                    // later, when the coroutine finishes.
                    return@handler true
                }
            } else if (currentFocusedElement == "back_button") {
                // Up on the back button is not consumed, so the default focus search handles it.
                return@handler false
            }
            false
        } else if (isTelevision && keyEvent.type == KeyEventType.KeyDown && keyEvent.key == Key.DirectionDown) {
            if (currentFocusedElement == "back_button") {
                if (billItemFocusRequesters.isNotEmpty()) {
                    coroutineScope.launch {
                        // Bill row 0 is list item 3, so this scrolls past the three header items
                        // first.
                        lazyListState.animateScrollToItem(3)
                        billItemFocusRequesters[0].requestFocus()
                        currentFocusedElement = "bill_item_0"
                    }
                    return@handler true
                }
            } else if (currentFocusedElement.startsWith("bill_item_")) {
                val currentIndex = currentFocusedElement.removePrefix("bill_item_").toIntOrNull()
                // With the five charges above, rows 0 to 3 can move down; row 4 is the last and
                // takes the branch below.
                if (currentIndex != null && currentIndex < billItems.size - 1) {
                    val nextIndex = currentIndex + 1
                    coroutineScope.launch {
                        lazyListState.animateScrollToItem(nextIndex + 3)
                        billItemFocusRequesters[nextIndex].requestFocus()
                        currentFocusedElement = "bill_item_$nextIndex"
                    }
                    return@handler true
                } else if (currentIndex == billItems.size - 1) {
                    return@handler false
                }
            }
            false
        } else if (isTelevision && keyEvent.type == KeyEventType.KeyDown && keyEvent.key == Key.Back) {
            navController.popBackStack()
            return@handler true
        }
        false
    }

    // The key handler is attached only on television. Key events from any focused child, such as
    // the back button or a bill row, travel up to it.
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
            .then(if (isTelevision) Modifier.onKeyEvent(screenKeyEventHandler) else Modifier),
        topBar = {
            TopAppBar(
                title = { Text("Fatura Detayları") },
                navigationIcon = {
                    IconButton(
                        onClick = { navController.popBackStack() },
                        modifier = Modifier.focusRequester(backButtonFocusRequester)
                    ) {
                        // The content description is the same string that the handler uses to
                        // identify the back button.
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = "back_button"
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
            state = lazyListState,
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(dimens.spacingLarge),
            verticalArrangement = Arrangement.spacedBy(dimens.spacingMedium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title, summary and the expenses heading come first, so bill row n is list item n + 3.
            billDetailsItems(billItems, isTelevision, dimens, billItemFocusRequesters, currentFocusedElementState)
        }
    }
}

/**
 * Draws one charge: an icon and a title on the left and the amount on the right. It uses larger
 * text and icon sizes on television.
 */
@Composable
fun BillItemRow(
    title: String,
    amount: String,
    dimens: DimensInstance,
    isTelevision: Boolean,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first, so anything it adds, such as a focus requester,
    // comes before the full width and padding set here.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = dimens.spacingExtraSmall),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and title are kept in their own row, so SpaceBetween treats them as one block
        // and pushes the amount to the far edge.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has a null content description, so it is treated as decorative; the title
            // and amount are the accessible content.
            Icon(
                imageVector = Icons.Filled.Money,
                contentDescription = null,
                modifier = Modifier.size(if (isTelevision) dimens.iconSizeMedium * 0.8f else dimens.iconSizeSmall),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(modifier = Modifier.width(dimens.spacingSmall))
            Text(
                text = title,
                style = if (isTelevision) MaterialTheme.typography.bodyLarge else MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Medium
            )
        }
        // The amount is SemiBold while the title is Medium, so totals stand out against the
        // labels.
        Text(
            text = amount,
            style = if (isTelevision) MaterialTheme.typography.bodyLarge else MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * Shows a card with fixed room and stay text. It takes no data parameters, so it looks the same
 * for every bill.
 */
@Composable
fun BillSummaryCard(dimens: DimensInstance, isTelevision: Boolean) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f)),
        elevation = CardDefaults.cardElevation(defaultElevation = dimens.elevationMedium)
    ) {
        // Its children are centred horizontally, unlike the rows, which are split edge to edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimens.spacingMedium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // On television, every element in the card moves up one size step: the icon goes from
            // medium to large and the text from body to title styles.
            Icon(
                imageVector = Icons.Filled.Payments,
                contentDescription = "Fatura",
                modifier = Modifier.size(if (isTelevision) dimens.iconSizeLarge else dimens.iconSizeMedium),
                tint = MaterialTheme.colorScheme.secondary
            )
            Spacer(Modifier.height(dimens.spacingSmall))
            // The room number is bold and uses the onSurface colour, while the two dates below it
            // use the softer onSurfaceVariant colour.
            Text(
                "Oda Numarası: 1205",
                style = if (isTelevision) MaterialTheme.typography.titleLarge else MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold
            )
            Text(
                "Giriş Tarihi: 12 Haziran 2025",
                style = if (isTelevision) MaterialTheme.typography.bodyLarge else MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Text(
                "Çıkış Tarihi: 15 Haziran 2025",
                style = if (isTelevision) MaterialTheme.typography.bodyLarge else MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
