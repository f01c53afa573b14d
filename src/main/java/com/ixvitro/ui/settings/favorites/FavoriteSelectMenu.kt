package com.ixvitro.ui.settings.favorites

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixvitro.data.model.StreamItem
import com.ixvitro.ui.theme.DimensInstance

/**
 * Two-pane picker. The categories are the map's keys in its iteration order. Both selections are
 * kept as indices into that key list and into the chosen category's list, not as the items
 * themselves.
 */
@Composable
fun FavoriteSelectMenu(
    modifier: Modifier = Modifier,
    dimens: DimensInstance,
    groupedStreamItems: Map<String, List<StreamItem>>,
    onAddToFavorites: (StreamItem) -> Unit,
    onRequestLeftFocus: () -> Unit, // sola focus isteği
    isTelevision: Boolean, // televizyon olup olmadığını belirler.
) {
    // Grup başlıklarını alın.
    val categoryList: List<String> = groupedStreamItems.keys.toList()

    // Kategori selection state
    var selectedCategory by remember { mutableStateOf(0) }

    // Kanal seçimi (state)
    var selectedChannel by remember { mutableStateOf(0) }

    // Seçilen kategorinin kanallarını alın.
    val currentChannels: List<StreamItem> = groupedStreamItems[categoryList.getOrNull(selectedCategory)] ?: emptyList()

    // Ok ile sağ-sol modunu takip etmek için state (Kategori için true, Kanal için false)
    // Başlangıçta Kategori seçildiğini belirtir.
    var isCategoryFocused by remember { mutableStateOf(true) }

    // Kategori ve Kanal listeleri için LazyListState'leri
    val categoryState = rememberLazyListState()
    val channelState = rememberLazyListState()

    // FocusRequester'ları (TV cihazlar için)
    val menuFocusRequester = remember { FocusRequester() }

    // The key never changes, so this runs once on first composition. Focus goes to the menu only
    // on TV, because only there does the Column carry the focus requester and the key handler.
    LaunchedEffect(true) {
        if (isTelevision) menuFocusRequester.requestFocus()
    }

    // On mobile the selected channel is reset only after the scroll finishes. A new category
    // change cancels this run and starts a fresh one.
    LaunchedEffect(selectedCategory) {
        // Mobil cihazlarda, selectedCategory değişimini listeye yansıt
        if (!isTelevision) {
            // With an empty map there is no row to scroll to.
            if (categoryList.isNotEmpty()) {
                categoryState.animateScrollToItem(selectedCategory)
                selectedChannel = 0
            }
        }
    }

    LaunchedEffect(selectedChannel) {
        // Kanal seçimi değiştiğinde animasyonlu scroll
        if (currentChannels.isNotEmpty()) {
            channelState.animateScrollToItem(selectedChannel)
        }
    }

    // TV cihazlarda yön ve OK tuşlarını işleyen modifier
    val keyEventHandler = if (isTelevision) {
        Modifier.onKeyEvent { keyEvent ->
            val key = keyEvent.key
            // Only KeyDown is handled. KeyUp and other keys return false, so they are left for
            // other handlers.
            if (keyEvent.type == KeyEventType.KeyDown) {
                when (key) {
                    // Sol tuş:
                    // - Kategori listesindeyken SOL menüye odak istenir.
                    // - Kanal listesindeyken kategori listesine dönülür.
                    Key.DirectionLeft -> {

                        if (isCategoryFocused) {
                            onRequestLeftFocus()
                        } else {
                            // Kanal listesinden kategori listesine geç
                            isCategoryFocused = true
                        }
                        // Returning true consumes the arrow key, so the default focus search does
                        // not move focus out of the menu.
                        true
                    }

                    // Sağ tuş: kategori listesinden kanal listesine geçiş sağlar
                    Key.DirectionRight -> {
                        if (isCategoryFocused) {
                            isCategoryFocused = false
                        }
                        true
                    }
                    // Yukarı tuş:
                    //  - Eğer kanal seçimindeyse, kanallar listesinde yukarı çık.
                    //  - Eğer kategori seçimindeyse, kategoriler listesinde yukarı çık.
                    Key.DirectionUp -> {
                        if (!isCategoryFocused) {
                            // Kanal seçimindeyiz, kanallar listesinde yukarı
                            selectedChannel = (selectedChannel - 1).coerceAtLeast(0)
                        } else {
                            // Kategori seçimindeyiz, kategoriler listesinde yukarı
                            selectedCategory = (selectedCategory - 1).coerceAtLeast(0)
                        }
                        true
                    }

                    // Aşağı tuş:
                    //  - Eğer kategori seçimindeyse, kategoriler listesinde aşağı.
                    //  - Eğer kanal seçimindeyse, kanallar listesinde aşağı.
                    Key.DirectionDown -> {
                        // The index is capped at size - 1. With 5 channels, index 4 stays 4. With
                        // an empty channel list the cap is -1, so Down sets selectedChannel to -1,
                        // and a later Up clamps it back to 0.
                        if (!isCategoryFocused) {
                            // Kanal seçimindeyiz, kanallar listesinde aşağı
                            selectedChannel = (selectedChannel + 1).coerceAtMost(currentChannels.size - 1)
                        } else {
                            // Kategori seçimindeyiz, kategoriler listesinde aşağı
                            selectedCategory = (selectedCategory + 1).coerceAtMost(categoryList.size - 1)
                        }
                        true
                    }

                    // Enter/OK tuşu: sadece kanal seçimindeyken seçili kanal favorilere eklenir.
                    Key.Enter -> {
                        if (!isCategoryFocused) {
                            // The index is checked because selectedChannel can lie outside the
                            // current list, for example -1 or past the end of a shorter category.
                            // Enter is then a no-op.
                            if (selectedChannel in currentChannels.indices) {
                                val selectedItem = currentChannels[selectedChannel]
                                onAddToFavorites(selectedItem)
                            }
                        }
                        true
                    }

                    else -> false
                }
            } else {
                false
            }
        }
    } else {
        // Mobile gets no key handling and relies only on the clickable rows.
        Modifier
    }

    // Temel layout: üstte başlık, altında solda Kategoriler, sağda ise Kanallar yer alsın.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Gray)
            .then(if (isTelevision) Modifier.focusRequester(menuFocusRequester).focusable() else Modifier)
            .then(keyEventHandler)
            .padding(8.dp),
    ) {
        Text(
            text = "Kategoriler",
            modifier = Modifier.padding(bottom = 8.dp),
            color = Color.Red,
            fontSize = 16.sp,
        )
        Row(modifier = Modifier.fillMaxSize()) {
            // Kategoriler listesi (Sol taraf)
            LazyColumn(
                modifier = Modifier.weight(0.4f),
                state = categoryState,
            ) {
                // Rows are highlighted only on TV, and only in the pane that holds the arrow-key
                // mode. On mobile isSelected is always false.
                itemsIndexed(categoryList) { index, category ->
                    val isSelected = if (isTelevision) isCategoryFocused && selectedCategory == index else false
                    Text(
                        text = category,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(if (isSelected) Color.Gray else Color.Transparent)
                            .padding(8.dp)
                            .clickable {
                                // A tap moves the arrow-key mode back to categories and starts the
                                // new category at its first channel.
                                selectedCategory = index
                                isCategoryFocused = true
                                selectedChannel = 0
                            },
                        color = if (isSelected) Color.Cyan else Color.Red,
                        fontSize = 14.sp,
                    )
                }
            }

            // Kanallar listesi (Sağ taraf)
            LazyColumn(
                modifier = Modifier.weight(0.6f),
                state = channelState,
            ) {
                itemsIndexed(currentChannels) { index, channel ->

                    val isSelected = if (isTelevision) !isCategoryFocused && selectedChannel == index else false

                    Text(
                        text = channel.name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(if (isSelected) Color.LightGray else Color.Transparent)
                            .padding(8.dp)
                            .clickable {
                                // A tap adds the channel at once, while on TV a channel is added
                                // only by Enter.
                                selectedChannel = index
                                isCategoryFocused = false
                                onAddToFavorites(channel)
                            },
                        color = if (isSelected) Color.Blue else Color.Red,
                        fontSize = 14.sp,
                    )
                }
            }
        }
    }
}
