/*
 * Draws one fixed-size live TV channel card: a square logo area over a single-line channel name,
 * stacked and centred in a column. The logo area loads the channel's icon from its URL, or shows
 * letter initials on a tinted square when there is no icon. The caller passes `isFocused`, which
 * drives a translucent primary highlight and a cyan name; the card tracks no focus itself. Tapping
 * anywhere on the card reports the channel through `onChannelClick`.
 */
package com.ixvitro.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import com.ixvitro.data.model.StreamItem
import com.ixvitro.ui.theme.DimensInstance

/**
 * All sizes come from `dimens`, so card, logo and text scale together; `modifier` is applied
 * first, ahead of the fixed width and height.
 */
@Composable
fun LiveTvChannelItem(
    dimens: DimensInstance,
    channel: StreamItem,
    onChannelClick: (StreamItem) -> Unit,
    isFocused: Boolean = false,
    modifier: Modifier = Modifier
) {
    // Order matters: `clickable` sits before `padding`, so the whole card, gap included, takes
    // taps; `background` comes after `padding`, so the focus highlight is drawn only inside the
    // inset area.
    Column(
        modifier = modifier
            .width(dimens.channelItemWidth)
            .height(dimens.channelItemHeight)
            .clickable { onChannelClick(channel) }
            .padding(dimens.spacingExtraSmall / 2) // Half spacing on each side leaves a gap between cards
            .then(
                if (isFocused) Modifier.background(
                    MaterialTheme.colorScheme.primary.copy(alpha = 0.3f),
                    RoundedCornerShape(dimens.spacingExtraSmall)
                ) else Modifier
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Channel Logo
        if (!channel.streamIcon.isNullOrEmpty()) {
            // This branch runs only for a non-null, non-blank-length icon; `ContentScale.Fit`
            // keeps the whole logo inside the square without cropping, with white filling any
            // uncovered area.
            AsyncImage(
                model = channel.streamIcon,
                contentDescription = "${channel.name} logosu",
                modifier = Modifier
                    .size(dimens.channelLogoSize)
                    .clip(RoundedCornerShape(dimens.spacingExtraSmall))
                    .background(Color.White),
                contentScale = ContentScale.Fit
            )
        } else {
            // Fallback initials
            Box(
                modifier = Modifier
                    .size(dimens.channelLogoSize)
                    .clip(RoundedCornerShape(dimens.spacingExtraSmall))
                    .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.2f)),
                contentAlignment = Alignment.Center
            ) {
                // Takes the first letter of up to two space-separated words, for example "news one
                // hd" gives "NO"; repeated spaces yield empty pieces that `mapNotNull` drops, an
                // empty name gives empty text, and only a null name shows "?".
                Text(
                    text = channel.name?.split(" ")?.mapNotNull { it.firstOrNull()?.toString() }?.take(2)?.joinToString("")?.uppercase() ?: "?",
                    fontSize = dimens.channelNameTextSize,
                    fontWeight = FontWeight.ExtraBold,
                    color = MaterialTheme.colorScheme.onPrimary,
                    textAlign = TextAlign.Center
                )
            }
        }

        // Channel Name
        val textColor = if (isFocused) Color.Cyan else MaterialTheme.colorScheme.onSurface
        // `fillMaxWidth` lets `TextAlign.Center` centre the name across the card, and long names
        // are cut to one line with an ellipsis.
        Text(
            text = channel.name ?: "Bilinmeyen",
            color = textColor,
            fontSize = dimens.channelNameTextSize,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth(1f)
        )
    }
}
