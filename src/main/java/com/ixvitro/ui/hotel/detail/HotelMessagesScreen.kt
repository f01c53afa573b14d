/*
 * Shows a fixed list of hotel messages in a scrolling column under a top bar, and on TV devices
 * moves focus by hand between the back button and each message card. A string state records which
 * element holds focus. The key handler reads that string to pick the next target, scrolls the list
 * so the target card is laid out, then requests focus through that card's FocusRequester. Focus
 * callbacks on the back button and on every card write the same string, so it stays in step when
 * focus moves by other means. MessageCard draws one message, with icon size and text styles chosen
 * by the TV flag.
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
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Mail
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
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavHostController
import com.ixvitro.ui.theme.DimensInstance
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HotelMessagesScreen(
    navController: NavHostController,
    dimens: DimensInstance
) {
    val configuration = LocalConfiguration.current
    // Kotlin infix `and` binds tighter than `==`, so this masks the UI mode type bits first and
    // then compares them. It is true only in television mode; otherwise the key handler and all
    // focus modifiers below are left off.
    val isTelevision = configuration.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_TELEVISION

    // remember keeps the same four-entry list across recompositions. Its size sets how many focus
    // requesters exist, and its indices are the card indices used in the focus strings.
    val messages = remember {
        listOf(
            MessageData("Hoş Geldiniz!", "Otelimize hoş geldiniz! Keyifli ve konforlu bir konaklama geçirmeniz dileğiyle. Her türlü sorunuz için resepsiyonu arayabilirsiniz.", "12 Haziran 2025"),
            MessageData("Yüzme Havuzu Bakımı", "Değerli misafirlerimiz, yüzme havuzumuz 14 Haziran 2025 Cumartesi günü 09:00-12:00 saatleri arasında periyodik bakım nedeniyle kapalı olacaktır. Anlayışınız için teşekkür ederiz.", "13 Haziran 2025"),
            MessageData("Özel Akşam Yemeği Menüsü", "Bu akşam Ana Restoranımızda özel deniz ürünleri menüsü bulunmaktadır. Rezervasyon için dahili 200'ü arayabilirsiniz.", "14 Haziran 2025"),
            MessageData("Check-out Hatırlatması", "Değerli misafirimiz, yarın (15 Haziran 2025) çıkış saatiniz 12:00'dir. Herhangi bir uzatma talebiniz için lütfen resepsiyonla iletişime geçiniz.", "14 Haziran 2025")
        )
    }

    // FocusRequesters for TV navigation
    val backButtonFocusRequester = remember { FocusRequester() }
    // One requester per message, created inside remember in a fixed order. Requester i is attached
    // to the card that itemsIndexed draws at index i, so the key handler can focus a card by its
    // message index.
    val messageCardFocusRequesters = List(messages.size) { remember { FocusRequester() } }

    val lazyListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // Holds either "back_button" or "message_card_N", where N is a message index. The key handler
    // parses N back out of the text, so both writers and readers must keep this exact prefix.
    var currentFocusedElement by remember { mutableStateOf("back_button") }

    // Number of items in LazyColumn before the first message card
    val fixedItemsBeforeMessages = 1 // The first item is the title "Otelinizden Gelen Mesajlar"

    // Request focus on the Back button when the screen is composed on TV devices
    LaunchedEffect(Unit) {
        if (isTelevision) {
            // The short wait lets the top bar compose, so the back button's requester is attached
            // before focus is requested on it.
            delay(100)
            backButtonFocusRequester.requestFocus()
            currentFocusedElement = "back_button"
        }
    }

    // Active on every device, so the system back action always pops this screen off the navigation
    // stack.
    BackHandler(enabled = true) {
        navController.popBackStack()
    }

    // Key event handler for TV navigation
    val screenKeyEventHandler = Modifier.onKeyEvent { keyEvent ->
        when {
            // Only key-down presses on TV are handled. Key-up events, and every event on other
            // devices, return false and pass on to default handling.
            isTelevision && keyEvent.type == KeyEventType.KeyDown -> {
                when (keyEvent.key) {
                    Key.DirectionDown -> {
                        when {
                            currentFocusedElement == "back_button" -> {
                                // With no messages there is nothing below the back button, so the
                                // key is not consumed.
                                if (messages.isNotEmpty()) {
                                    // scrollToItem suspends, so the scroll and the focus request
                                    // run in a coroutine. The key returns true at once while that
                                    // work is still pending. Scrolling must come first because a
                                    // LazyColumn only composes visible items, and an off-screen
                                    // card has no attached requester to focus.
                                    coroutineScope.launch {
                                        lazyListState.scrollToItem(fixedItemsBeforeMessages)
                                        messageCardFocusRequesters[0].requestFocus()
                                        currentFocusedElement = "message_card_0"
                                    }
                                    true
                                } else {
                                    false
                                }
                            }
                            currentFocusedElement.startsWith("message_card_") -> {
                                // For example, "message_card_2" parses to 2. With four messages, 2
                                // < 3, so the next index is 3 and the list scrolls to lazy index
                                // 4. Text that does not parse to a number yields null and falls to
                                // the final false branch.
                                val currentIndex = currentFocusedElement.removePrefix("message_card_").toIntOrNull()
                                if (currentIndex != null && currentIndex < messages.size - 1) {
                                    val nextIndex = currentIndex + 1
                                    coroutineScope.launch {
                                        lazyListState.scrollToItem(fixedItemsBeforeMessages + nextIndex)
                                        messageCardFocusRequesters[nextIndex].requestFocus()
                                        currentFocusedElement = "message_card_$nextIndex"
                                    }
                                    true
                                } else if (currentIndex == messages.size - 1) {
                                    false // Last item, do nothing
                                } else {
                                    false
                                }
                            }
                            else -> false
                        }
                    }
                    Key.DirectionUp -> {
                        when {
                            currentFocusedElement.startsWith("message_card_") -> {
                                val currentIndex = currentFocusedElement.removePrefix("message_card_").toIntOrNull()
                                if (currentIndex != null) {
                                    // Moving up from card N scrolls to lazy index N (that is, 1 +
                                    // (N - 1)) before focusing card N - 1.
                                    if (currentIndex > 0) {
                                        val nextIndex = currentIndex - 1
                                        coroutineScope.launch {
                                            lazyListState.scrollToItem(fixedItemsBeforeMessages + nextIndex)
                                            messageCardFocusRequesters[nextIndex].requestFocus()
                                            currentFocusedElement = "message_card_$nextIndex"
                                        }
                                    } else { // First message card, move focus to Back button
                                        // The back button lives in the top bar, outside the list,
                                        // so no scroll is needed. Focus jumps straight to it from
                                        // card 0.
                                        backButtonFocusRequester.requestFocus()
                                        currentFocusedElement = "back_button"
                                    }
                                    // Both the move to the previous card and the move to the back
                                    // button consume the key.
                                    true
                                } else {
                                    false
                                }
                            }
                            currentFocusedElement == "back_button" -> false // At the top, do nothing
                            else -> false
                        }
                    }
                    // Pops the screen and consumes the key, so this press is not passed on after
                    // navigation.
                    Key.Back -> {
                        navController.popBackStack()
                        true
                    }
                    else -> false
                }
            }
            else -> false
        }
    }

    // The key handler is placed on the Scaffold root. Key events travel up from the focused back
    // button or card to their ancestors, so this one handler serves every focusable element.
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
                title = { Text("Mesajlar") },
                navigationIcon = {
                    IconButton(
                        onClick = { navController.popBackStack() },
                        modifier = if (isTelevision) {
                            // focusRequester comes before focusable, so the requester points at
                            // this focus target. onFocusChanged writes the state string when focus
                            // arrives here without going through the key handler.
                            Modifier
                                .focusRequester(backButtonFocusRequester)
                                .onFocusChanged { focusState ->
                                    if (focusState.isFocused) currentFocusedElement = "back_button"
                                }
                                .focusable(enabled = true)
                        } else {
                            // Off TV the button gets no focus setup and responds only to clicks.
                            Modifier
                        }
                    ) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = "Geri")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.8f),
                    titleContentColor = MaterialTheme.colorScheme.tertiary,
                    navigationIconContentColor = MaterialTheme.colorScheme.tertiary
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
            // This title is the single item counted by fixedItemsBeforeMessages.
            item {
                Text(
                    text = "Otelinizden Gelen Mesajlar",
                    modifier = Modifier.padding(bottom = dimens.spacingSmall),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    style = if (isTelevision) MaterialTheme.typography.headlineMedium else MaterialTheme.typography.titleLarge
                )
            }
            // The index ties each card to its requester and to the "message_card_N" string its
            // focus callback writes.
            itemsIndexed(messages) { index, message ->
                val cardModifier = if (isTelevision) {
                    // The same modifier order as the back button applies: the requester attaches
                    // to this card's focus target, and focus arriving here updates the state to
                    // this index.
                    Modifier
                        .focusRequester(messageCardFocusRequesters[index])
                        .onFocusChanged { focusState ->
                            if (focusState.isFocused) currentFocusedElement = "message_card_$index"
                        }
                        .focusable(enabled = true)
                } else {
                    Modifier
                }
                MessageCard(message = message, dimens = dimens, isTelevision = isTelevision, modifier = cardModifier)
            }
            // The footer is not focusable. Down from the last card therefore has no target, which
            // matches the handler returning false there.
            item {
                Spacer(modifier = Modifier.height(dimens.spacingMedium))
                Text(
                    "Tüm mesajlar ve duyurular için bu ekranı kontrol edebilirsiniz.",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimens.spacingMedium),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = if (isTelevision) MaterialTheme.typography.bodyLarge else MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

/**
 * Draws one message as a card: a header row with a mail icon, the bold title and the date, then
 * the message body below. The caller's modifier is applied first on the Card, so the focus
 * requester, focus callback and focusable from the screen attach to the whole card. fillMaxWidth
 * is then added to it. Icon size and all text styles switch to larger variants when isTelevision
 * is true.
 */
@Composable
fun MessageCard(
    message: MessageData,
    dimens: DimensInstance,
    isTelevision: Boolean,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = dimens.elevationMedium)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimens.spacingMedium)
        ) {
            // SpaceEvenly spreads the title group and the date across the full width, with equal
            // gaps around and between them.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon and title are grouped in an inner row, so together they count as one
                // child of the outer row's spacing.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = Icons.Filled.Mail,
                        contentDescription = "Mesaj",
                        modifier = Modifier.size(if (isTelevision) dimens.iconSizeMedium else dimens.iconSizeSmall),
                        tint = MaterialTheme.colorScheme.secondary
                    )
                    Spacer(modifier = Modifier.width(dimens.spacingSmall))
                    Text(
                        text = message.title,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold,
                        style = if (isTelevision) MaterialTheme.typography.titleLarge else MaterialTheme.typography.titleMedium,
                    )
                }
                Text(
                    text = message.date,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = if (isTelevision) MaterialTheme.typography.bodyLarge else MaterialTheme.typography.bodySmall,
                )
            }
            Spacer(modifier = Modifier.height(dimens.spacingSmall))
            // The body text uses the same style switch as the date, so both grow together on TV.
            Text(
                text = message.content,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = if (isTelevision) MaterialTheme.typography.bodyLarge else MaterialTheme.typography.bodySmall,
            )
        }
    }
}
