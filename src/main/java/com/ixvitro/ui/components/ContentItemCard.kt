/*
 * Draws a fixed-size clickable card for one Movie, with the cover image above a title of at most
 * two lines. When the movie has no cover, a placeholder takes the image's place. The caller's
 * isFocused flag switches both the fill and the border colour. The border, the background and the
 * Card all use one shape, so their outlines match.
 */
package com.ixvitro.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import com.ixvitro.data.model.Movie
import com.ixvitro.ui.theme.DimensInstance

@Composable
fun ContentItemCard(
    dimens: DimensInstance,
    streamItem: Movie,
    isFocused: Boolean = false,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Colours are chosen from isFocused on each recomposition, so the card only restyles when the
    // caller passes a new value. The card keeps no focus state of its own.
    val cardBackgroundColor = if (isFocused)
        MaterialTheme.colorScheme.primary.copy(alpha = 0.7f)
    else
        MaterialTheme.colorScheme.surfaceVariant
    // The unfocused border is faint, at 20% alpha, so only the focused card shows a strong primary
    // outline.
    val cardBorderColor = if (isFocused)
        MaterialTheme.colorScheme.primary
    else
        MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.2f)
    val cardShape = MaterialTheme.shapes.small

    // Background and border are drawn by the modifier, so the card itself stays transparent
    Card(
        modifier = modifier
            .width(dimens.contentCardWidth)
            .height(dimens.contentCardHeight)
            .clickable(onClick = onClick)
            .border(dimens.borderStrokeWidth, cardBorderColor, cardShape)
            .background(cardBackgroundColor, cardShape),
        shape = cardShape,
        colors = CardDefaults.cardColors(containerColor = Color.Transparent)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(dimens.spacingExtraSmall),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null cover and an empty cover both take the placeholder branch, so AsyncImage
            // never gets a blank model. weight(1f) gives the image whatever height the title
            // leaves free.
            if (streamItem.coverBig.isNullOrEmpty().not()) {
                AsyncImage(
                    model = streamItem.coverBig,
                    contentDescription = "${streamItem.name} Poster",
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(bottom = dimens.spacingSmall),
                    contentScale = ContentScale.Crop
                )
            } else {
                // The placeholder uses the same width and weight as the image, so the title keeps
                // the same position whether or not there is a cover.
                Placeholder(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                )
            }

            // Long names are cut to two lines with an ellipsis, so the title cannot grow past the
            // card's fixed height.
            Text(
                text = streamItem.name,
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier
                    .padding(horizontal = dimens.spacingExtraSmall),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
}
