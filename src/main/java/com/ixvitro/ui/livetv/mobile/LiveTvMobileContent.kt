/*
 * Shows live TV channels as a grid of fixed-size tiles for mobile screens. LiveTvMobileContent
 * lays out the list and builds one LiveTvChannelItem per StreamItem, passing the same
 * DimensInstance and click callback to each, so all sizes come from that one instance. Each tile
 * shows the channel's logo when an icon URL exists, otherwise a tinted box with initials, and then
 * a one-line name. Tapping a tile passes its StreamItem back to the caller.
 */
package com.ixvitro.ui.livetv.mobile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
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
 * One channel tile whose outer size is fixed by channelItemWidth and channelItemHeight, whatever
 * the length of the name.
 */
@Composable
fun LiveTvChannelItem(
    dimens: DimensInstance,
    channel: StreamItem,
    onChannelClick: (StreamItem) -> Unit
) {
    // The padding comes after clickable, so the tappable area covers the whole tile while the
    // padding only insets the logo and name.
    Column(
        modifier = Modifier
            .width(dimens.channelItemWidth) // DimensInstance'dan al
            .height(dimens.channelItemHeight) // DimensInstance'dan al
            .clickable { onChannelClick(channel) }
            .padding(dimens.spacingExtraSmall / 2), // Dinamik padding
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null or empty icon URL goes straight to the initials placeholder. A non-empty URL is
        // handed to AsyncImage as it is.
        if (!channel.streamIcon.isNullOrEmpty()) {
            AsyncImage(
                model = channel.streamIcon,
                contentDescription = "${channel.name} logosu",
                modifier = Modifier
                    .size(dimens.channelLogoSize) // DimensInstance'dan al
                    .clip(RoundedCornerShape(dimens.spacingExtraSmall))
                    .background(Color.Transparent),
                contentScale = ContentScale.Crop
            )
        } else {
            // The placeholder has the same size and corner shape as the logo, so tiles with and
            // without icons line up in the grid.
            Box(
                modifier = Modifier
                    .size(dimens.channelLogoSize) // DimensInstance'dan al
                    .clip(RoundedCornerShape(dimens.spacingExtraSmall))
                    .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.2f)),
                contentAlignment = Alignment.Center
            ) {
                // Kanal adının ilk iki kelimesinin baş harfleri
                val initials = channel.name?.split(" ")?.mapNotNull { it.firstOrNull()?.toString() }?.take(2)?.joinToString("")?.uppercase() ?: "?"
                // The initials use 1.5 times the name text size. For example, "Spor TV HD" splits
                // on single spaces, keeps S, T and H, takes two and gives "ST". Runs of spaces
                // make empty words, which firstOrNull drops. A null name shows "?", but an empty
                // name gives an empty string.
                Text(
                    text = initials,
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontSize = dimens.channelNameTextSize * 1.5, // Dimens'ten al
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }

        Spacer(modifier = Modifier.height(dimens.spacingExtraSmall / 2))

        // A null name is replaced by the fallback label, and long names are cut to one line with
        // an ellipsis.
        Text(
            text = channel.name ?: "Bilinmeyen",
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = dimens.channelNameTextSize, // DimensInstance'dan al
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
fun LiveTvMobileContent(
    dimens: DimensInstance,
    liveTvChannels: List<StreamItem>,
    onChannelClick: (StreamItem) -> Unit,
    paddingValues: PaddingValues
) {
    // Adaptive fits as many columns as the available width allows with each at least
    // channelItemWidth, so the number of columns changes with screen width.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(dimens.channelItemWidth), // DimensInstance'dan al
        verticalArrangement = Arrangement.spacedBy(dimens.channelGridSpacing), // DimensInstance'dan al
        horizontalArrangement = Arrangement.spacedBy(dimens.channelGridSpacing), // DimensInstance'dan al
        contentPadding = paddingValues,
        modifier = Modifier.fillMaxSize()
    ) {
                // Each StreamItem gets exactly one tile, in list order. An empty list renders an
                // empty grid.
                items(liveTvChannels) { channel ->
                    LiveTvChannelItem(dimens, channel, onChannelClick)
                }
    }
}
