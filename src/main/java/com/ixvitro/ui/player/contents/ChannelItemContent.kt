package com.ixvitro.ui.player.contents

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.material3.Text
import com.ixvitro.data.model.StreamItem
import com.ixvitro.ui.theme.DimensInstance

/**
 * Kanal listesindeki her bir kanal öğesinin içeriğini oluşturur.
 * @param index Kanalın listedeki indeksi.
 * @param channel Gösterilecek kanal verisi.
 * @param selectedChannelIndex Listede seçili kanalın indeksi.
 * @param isTelevision Uygulamanın televizyonda çalışıp çalışmadığı.
 * @param isCategoryColumnFocused Kategori listesinin odakta olup olmadığı.
 * @param dimens Ölçü değerleri.
 * @param onChannelSelected Mobilde kanala tıklanınca çağrılır.
 * @param showFavoriteIcon Favori yıldızının tüm kanallarda gösterilip gösterilmeyeceği.
 */
@Composable
internal fun ChannelItemContent(
    index: Int,
    channel: StreamItem,
    selectedChannelIndex: Int,
    isTelevision: Boolean,
    isCategoryColumnFocused: Boolean,
    dimens: DimensInstance,
    onChannelSelected: (StreamItem) -> Unit,
    showFavoriteIcon: MutableState<Boolean>
) {
    val isCurrentChannel = index == selectedChannelIndex // Kanalın listedeki ana seçili kanal olup olmadığını gösterir
    // Televizyonda, kategori listesi odakta değilken seçili kanal vurgulanır
    val isHighlighted = isTelevision && !isCategoryColumnFocused && isCurrentChannel
    val channelNameColor =
        if (isHighlighted) Color.Black else Color.White
    // Highlighted rows get a half-transparent white background, which is why the name turns black
    // above.
    val backgroundColor = if (isHighlighted) Color.White.copy(alpha = 0.5f) else Color.Transparent

    val isFav = channel.isFavorite
    val favoriteIconText = if (isFav) "\u2605" else "\u2606"
    val favoriteIconColor = if (isFav) Color.Yellow else Color.Black

    val horizontalPadding = dimens.spacingMedium
    val verticalPadding = dimens.spacingSmall
    val spaceBetweenLogoAndText = dimens.spacingSmall
    val channelNameFontSize = dimens.dateFontSize

    // Odaklanmayı sadece kategori listesi odakta değilken ve bu kanal seçiliyse yap
    val focusRequester = remember { FocusRequester() }
    if (isTelevision) {
        // Keyed on both values, so focus returns to the selected channel whenever the category
        // list loses focus or the selection moves to this row. Rows that are not selected never
        // request focus.
        LaunchedEffect(isCategoryColumnFocused, isCurrentChannel) {
            if (!isCategoryColumnFocused && isCurrentChannel) {
                focusRequester.requestFocus()
            }
        }
    }

    // Modifier zinciri
    var itemModifier = Modifier
        .fillMaxWidth()
        .height(dimens.playerMenuItemHeight) // Yüksekliği ayarlayın
        .background(backgroundColor, shape = RectangleShape)
        .padding(horizontal = horizontalPadding, vertical = verticalPadding) // Padding'i sabit tutuyoruz

    // Televizyon ise odaklanabilir modifier'lar eklensin
    itemModifier = if (isTelevision) {
        // The focusRequester has to be attached here, ahead of focusable(), or the requestFocus
        // call above has no target to focus.
        itemModifier
            .focusRequester(focusRequester) // Bu satır gerekli
            .focusable()
    } else { // Mobil ise
        // On mobile the row only takes clicks and is never focusable. On TV there is no click
        // handler, so onChannelSelected is never called there.
        itemModifier.clickable { onChannelSelected(channel) } // Tıklanabilir yap
    }

    Row(
        modifier = itemModifier, // Yukarıda oluşturulan tam modifier zinciri burada kullanılıyor
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Box(
            modifier = Modifier
                .size(dimens.playerMenuItemHeight)
                .clip(RoundedCornerShape(4)),
            contentAlignment = Alignment.Center
        ) {
            ChannelLogo(
                logoUrl = channel.logoUrl,
                contentDescription = "${channel.name} logosu",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }
        Spacer(modifier = Modifier.width(dimens.spacingSmall)) // Logo ile isim arası boşluk
        // A null name shows a fixed fallback label. One line with an ellipsis keeps the row height
        // fixed.
        Text(
            text = channel.name ?: "Bilinmeyen Kanal",
            color = channelNameColor,
            fontSize = channelNameFontSize,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .weight(1f)
        )

        // Favori yıldızı metnini showFavoriteIcon true ise ya da kanal favoriyse göster
        if (showFavoriteIcon.value || isFav) {
            Text(
                text = favoriteIconText,
                modifier = Modifier.padding(start = spaceBetweenLogoAndText),
                color = favoriteIconColor,
                fontSize = dimens.channelNameTextSize * 0.7f,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
