/*
 * Shows a two-pane live TV screen driven by the remote: a category list on the left, and a preview
 * player above a channel list on the right. The flag isCategoryColumnFocused decides which pane
 * the arrow keys move through, and one preview key handler on the outer Row reads and updates it.
 * Category changes go out through onCategorySelected. The caller then passes back a new
 * selectedCategoryIndex and selectedGroupTitle, which recompute currentChannels and restart the
 * effects that scroll, reset the channel index and pick the preview URL. The preview URL is chosen
 * by an effect rather than read straight from the selection, so the player can be given null
 * between two different streams.
 */
package com.ixvitro.ui.livetv.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.navigation.NavHostController
import com.ixvitro.data.model.StreamItem
import com.ixvitro.ui.components.DrawerCategory
import com.ixvitro.ui.navigation.Screen
import com.ixvitro.ui.player.TvPreviewPlayer
import com.ixvitro.ui.theme.DSD_DarkOutline
import com.ixvitro.ui.theme.DimensInstance
import kotlinx.coroutines.launch

/**
 * Expects categoryItemFocusRequesters to be keyed by each category's id, with "TÜMÜ" for a
 * category whose id is null. The same key is used when focusing and when attaching requesters, so
 * a missing entry means that row is never focused.
 */
@Composable
fun LiveTvTvContent(
    navController: NavHostController,
    dimens: DimensInstance,
    liveTvChannels: List<StreamItem>,
    selectedGroupTitle: String?,
    groupedChannels: Map<String, List<StreamItem>>,
    onChannelClick: (StreamItem) -> Unit,
    onCategorySelected: (String?) -> Unit,
    modifier: Modifier = Modifier,
    allCategories: List<DrawerCategory>,
    selectedCategoryIndex: Int,
    categoryItemFocusRequesters: Map<String, FocusRequester>
) {
    // Recomputed only when the group title or one of the two channel sources changes. A null title
    // shows every channel, "Favoriler" shows the favourites, and any other title looks up its
    // group, giving an empty list for an unknown title.
    val currentChannels: List<StreamItem> = remember(selectedGroupTitle, groupedChannels, liveTvChannels) {
        if (selectedGroupTitle != null) {
            if (selectedGroupTitle == "Favoriler") {
                // A favoriteOrder of -1 is mapped to Int.MAX_VALUE so unordered favourites sort
                // last. The sort is stable, so they keep their source order. For example, orders
                // [2, -1, 0] come out as 0, 2, -1.
                liveTvChannels.filter { it.isFavorite }.sortedWith(compareBy { if (it.favoriteOrder == -1) Int.MAX_VALUE else it.favoriteOrder })
            } else {
                groupedChannels[selectedGroupTitle] ?: emptyList()
            }
        } else {
            liveTvChannels // Tüm kanallar
        }
    }

    // Starts true, so the first key presses move through categories. This is an app-level mode
    // flag that decides which list the keys act on and which row is highlighted. It is separate
    // from Compose focus.
    var isCategoryColumnFocused by remember { mutableStateOf(true) }
    // Index into currentChannels. It can fall out of range when the list shrinks, so every use
    // checks its bounds first.
    var localSelectedChannelIndex by remember { mutableStateOf(0) }
    // Attached to the outer Row so that it, and not a child, holds focus and receives the key
    // events.
    val rootFocusRequester = remember { FocusRequester() }
    val channelListState = androidx.compose.foundation.lazy.rememberLazyListState()
    var focusedChannel by remember { mutableStateOf<StreamItem?>(null) }

    // Önizleme URL'sini tutmak için state
    var previewStreamUrl by remember { mutableStateOf<String?>(null) }
    val categoryListState = androidx.compose.foundation.lazy.rememberLazyListState()
    // Scope for the scroll calls made from key handlers and click lambdas, which cannot suspend
    // themselves.
    val coroutineScope = rememberCoroutineScope()

    // Seçili kanalı, üzerinde gezinilen kanal veya listenin son kanalı olarak güncelle
    LaunchedEffect(currentChannels, localSelectedChannelIndex, isCategoryColumnFocused) {
        // Restarts whenever the channel list, the highlighted index or the focused pane changes.
        // Starting again cancels the previous run, even one still waiting in the delay below.
        val previousUrl = previewStreamUrl // Mevcut URL'yi kaydet
        // Only a highlighted, in-range channel in the channel pane is previewed. Otherwise the
        // last channel is used. For example, with 5 channels and the category pane focused, index
        // 4 is previewed.
        val newChannelForPreview = if (!isCategoryColumnFocused && currentChannels.isNotEmpty() && localSelectedChannelIndex >= 0 && localSelectedChannelIndex < currentChannels.size) {
            currentChannels[localSelectedChannelIndex] // Odaklanılan kanal
        } else if (currentChannels.isNotEmpty()) {
            currentChannels.last() // Varsayılan olarak son kanal
        } else {
            null
        }
        val newUrl = newChannelForPreview?.url

        // Eğer önceki URL doluysa ve yenisiyle farklıysa, null yaparak reset gibi davran
        if (previousUrl != newUrl && previousUrl != null) {
             // When the stream really changes, the player is first recomposed with null and only
             // then given the new URL. If the keys change again during the delay, this run is
             // cancelled and the URL stays null until the next run sets it.
             previewStreamUrl = null
             kotlinx.coroutines.delay(50) // Çok kısa bir gecikme
        }

        focusedChannel = newChannelForPreview
        // The same URL as before is reassigned without the null step, so moving within one channel
        // does not interrupt the preview.
        previewStreamUrl = newUrl
    }

    // Odağın kategori sütununda başlamasını sağla
    LaunchedEffect(key1 = Unit) { // Sadece ilk kompozisyonda çalışsın
        // Runs once per composition lifetime, giving the Row focus so that onPreviewKeyEvent gets
        // remote keys from the start.
        rootFocusRequester.requestFocus()
        isCategoryColumnFocused = true
    }

    // Kategori seçimi değiştiğinde kanal listesinin en üstüne scroll
    LaunchedEffect(selectedCategoryIndex, isCategoryColumnFocused) {
        // Also restarts when focus returns from the channel pane. That scrolls back to the
        // selected category and resets the channel index to 0.
        if (isCategoryColumnFocused && allCategories.isNotEmpty() && selectedCategoryIndex >= 0 && selectedCategoryIndex < allCategories.size) {
            // Scrolling first composes the category item, so its FocusRequester is attached before
            // focus is requested. The Row's onPreviewKeyEvent sees the keys before the focused item.
            coroutineScope.launch {
                categoryListState.scrollToItem(selectedCategoryIndex)
                // Uses the same key rule as the list items below, so the requester found here is
                // the one attached to the visible row.
                categoryItemFocusRequesters[allCategories[selectedCategoryIndex].id ?: "TÜMÜ"]?.requestFocus()
            }
            // The list read here is the one from the composition that launched this effect.
            localSelectedChannelIndex = 0 // Kanal index'ini sıfırla

            // Yeni kategori için kanal listesinin ilk elemanına scroll
             if(currentChannels.isNotEmpty()){
                coroutineScope.launch { channelListState.scrollToItem(0) }
            }
        }
    }

    // Kanal listesi navigasyonu sırasında otomatik scroll
    LaunchedEffect(localSelectedChannelIndex) {
        // Keyed only on the index, so it runs on each Up or Down step in the channel pane.
        // animateScrollToItem brings the highlighted row to the top of the list.
        if (currentChannels.isNotEmpty() && localSelectedChannelIndex >= 0 && localSelectedChannelIndex < currentChannels.size) {
            coroutineScope.launch { channelListState.animateScrollToItem(localSelectedChannelIndex) }
        }
    }

    // TV kumandasını handle etmek için onPreviewKeyEvent: the keys reach it before the focused
    // category row, whose own click would otherwise take OK
    Row(
        modifier = modifier
            .fillMaxSize()
            .focusRequester(rootFocusRequester)
            .focusable()
            .onFocusChanged { }
            .onPreviewKeyEvent { keyEvent ->
                if (keyEvent.type == KeyEventType.KeyDown) {
                    // Each handled key returns true to consume the event. Any other key, and every
                    // key-up, returns false so the children can handle it.
                    when (keyEvent.key) {
                        Key.Back -> {
                            // Goes to the home route, removing entries above the start destination
                            // but keeping the start destination itself.
                            navController.navigate(Screen.Home.route) {
                                popUpTo(navController.graph.startDestinationId)
                            }
                            true
                        }
                        // Left only switches back to the category column. The selected category
                        // and channel index are left unchanged.
                        Key.DirectionLeft -> {
                            if (!isCategoryColumnFocused) {
                                isCategoryColumnFocused = true
                            }
                            true
                        }
                        // Right enters the channel list only when it has channels, and always
                        // starts at the first one.
                        Key.DirectionRight -> {
                            // With an empty channel list, Right is still consumed but does
                            // nothing, so focus stays on the categories.
                            if (isCategoryColumnFocused && currentChannels.isNotEmpty()) {
                                isCategoryColumnFocused = false
                                localSelectedChannelIndex = 0

                                // Kategoriden kanal listesine geçildiğinde önizleme LaunchedEffect'te ayarlanacak
                                // Kanal listesinin en üstüne scroll
                                coroutineScope.launch { channelListState.scrollToItem(0) }
                            }
                            true
                        }
                        Key.DirectionUp -> {
                            if (isCategoryColumnFocused) {
                                if (allCategories.isNotEmpty()) {
                                    // Clamped at 0. At the first category, newIndex equals the
                                    // current index and no callback is made.
                                    val newIndex = (selectedCategoryIndex - 1).coerceAtLeast(0)
                                    // The index is never changed here. The highlight only moves
                                    // once the caller passes back a new selectedCategoryIndex.
                                    if (newIndex != selectedCategoryIndex) {
                                        onCategorySelected(allCategories[newIndex].id) // Bu LaunchedEffect'i tetikleyecek
                                    }
                                }
                            } else {
                                if (currentChannels.isNotEmpty()) {
                                    if (localSelectedChannelIndex > 0) {
                                        localSelectedChannelIndex = (localSelectedChannelIndex - 1).coerceAtLeast(0)
                                    } else {
                                        // En üstteyse kategoriye odaklan
                                        isCategoryColumnFocused = true
                                        // kategoriye otomatik scroll zaten LaunchedEffect[isCategoryColumnFocused] ile yapılıyor
                                    }
                                }
                            }
                            true
                        }
                        Key.DirectionDown -> {
                            if (isCategoryColumnFocused) {
                                if (allCategories.isNotEmpty()) {
                                    // Clamped to the last index. For example, with 4 categories at
                                    // index 3, newIndex stays 3 and nothing is sent.
                                    val newIndex = (selectedCategoryIndex + 1).coerceAtMost(allCategories.size - 1)
                                    if (newIndex != selectedCategoryIndex) {
                                        onCategorySelected(allCategories[newIndex].id) // Bu LaunchedEffect'i tetikleyecek
                                    }
                                }
                            } else {
                                if (currentChannels.isNotEmpty()) {
                                    // Stops at the last channel: with 6 channels, Down at index 5
                                    // keeps 5.
                                    localSelectedChannelIndex = (localSelectedChannelIndex + 1).coerceAtMost(currentChannels.size - 1)
                                }
                            }
                            true
                        }
                        Key.DirectionCenter,
                        Key.Enter -> {
                            // OK on a category behaves like Right: it enters the channel list at
                            // index 0 when the list is not empty. In the channel list it opens the
                            // highlighted channel only if the index is in range.
                            if (isCategoryColumnFocused) {
                                // Kanal sütununa odaklan
                                if (currentChannels.isNotEmpty()) {
                                    isCategoryColumnFocused = false
                                    localSelectedChannelIndex = 0
                                    coroutineScope.launch { channelListState.scrollToItem(0) }
                                }
                            } else {
                            // Kanal listesinde OK'a basıldığında seçili kanalı aç
                                if (currentChannels.isNotEmpty() && localSelectedChannelIndex >= 0 && localSelectedChannelIndex < currentChannels.size) {
                                    // Opening goes only through onChannelClick. This screen's own
                                    // state is left unchanged.
                                    onChannelClick(currentChannels[localSelectedChannelIndex])
                                }
                            }
                            true
                        }
                        else -> false
                    }
                } else {
                    // Key-up events are passed on, so children still see the release of the keys
                    // handled above.
                    false
                }
            }
    ) {
        // Sol panel - Kategoriler
        Column(
            modifier = Modifier
                .width(dimens.tvSidebarWidth * 1.5f)
                .fillMaxHeight()
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .padding(dimens.spacingMedium)
        ) {
            Text(
                text = "TV",
                style = MaterialTheme.typography.headlineMedium.copy(fontSize = dimens.headlineMediumSize),
                color = DSD_DarkOutline,
                modifier = Modifier.padding(bottom = dimens.spacingLarge)
            )

            // --- Kategori Listesi --- 
            LazyColumn(state = categoryListState) {
                // Items are addressed by position, so selectedCategoryIndex and scrollToItem refer
                // to the same indices as allCategories.
                items(allCategories.size) { index ->
                    val category = allCategories[index]
                    // The highlight is hidden while the channel pane is active, even though the
                    // category stays selected.
                    val isSelected: Boolean = index == selectedCategoryIndex && isCategoryColumnFocused
                    val itemIdentifier: String = category.id ?: "TÜMÜ"
                    // A row with no requester in the map still shows and responds to clicks, but
                    // it cannot be focused by the category effect.
                    val itemRequester: FocusRequester? = categoryItemFocusRequesters[itemIdentifier]

                    Text(
                        text = category.displayName,
                        color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                        modifier = Modifier
                            .fillMaxWidth()
                            .then(if (itemRequester != null) Modifier.focusRequester(itemRequester) else Modifier)
                            .clickable {
                                // A click selects the category and jumps straight into its channel
                                // list at index 0, the same as pressing Right after selecting it.
                                onCategorySelected(category.id)
                                isCategoryColumnFocused = false
                                localSelectedChannelIndex = 0
                                coroutineScope.launch { channelListState.scrollToItem(0) }
                            }
                            .padding(dimens.spacingExtraSmall)
                    )
                }
            }
        }

        // Sağ panel - Kanallar ve Önizleme
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .background(MaterialTheme.colorScheme.surface)
        ) {

            // The two spacers (0.15 each), the preview (0.35) and the list (0.35) split the
            // column's height by weight, and the weights add up to 1.
            Spacer(modifier = Modifier.weight(0.15f)) // Önizlemenin üstündeki boşluk
            
            // --- Canlı Önizleme Alanı ---
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
                    .weight(0.35f)
                    .background(Color.Black)
            ) {

                // TvPreviewPlayer'ı previewStreamUrl ile çağır
                TvPreviewPlayer(
                    url = previewStreamUrl, // State'ten gelen URL
                    modifier = Modifier.fillMaxSize() // Box içini tamamen kapla
                )


            }

            Spacer(modifier = Modifier.weight(0.15f)) // Önizleme ile liste arası boşluk
            // --- Kanallar Listesi --- 
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.35f)
                    .padding(horizontal = dimens.spacingExtraSmall), // Yanlardan hafif boşluk
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Shares channelListState with the key handler and effects, which scroll it by
                // index into currentChannels.
                LazyColumn(state = channelListState) {
                    // An empty list shows a single row holding selectedGroupTitle in place of
                    // channels.
                    if (currentChannels.isEmpty()) {
                        item {
                            Text(
                                text = selectedGroupTitle ?: "",
                                modifier = Modifier.padding(dimens.spacingMedium)
                            )
                        }
                    } else {
                        // The index is prefixed to the URL so that two entries with the same URL
                        // still get unique keys. For example, URL u at positions 0 and 3 gives
                        // "0_u" and "3_u".
                        itemsIndexed(
                            currentChannels,
                            key = { index, channel -> "${index}_${channel.url}" }
                        ) { index, channel ->
                            val isSelected = index == localSelectedChannelIndex && !isCategoryColumnFocused

                            // A click opens the channel directly, without changing
                            // localSelectedChannelIndex or the active pane.
                            Text(
                                text = channel.name,
                                color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { onChannelClick(channel) }
                                    .padding(dimens.spacingExtraSmall)
                            )

                        }
                    }
                }
            }
        }
    }
}
