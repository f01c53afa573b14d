/*
 * Two Compose cards for a TV home screen, each laid out as a column with a flexible image area
 * above a fixed-height label strip. Neither card tracks its own focus: the caller passes
 * isFocused, and each card animates its colours toward a focused or unfocused target over 150 ms,
 * while focusable() only makes the card a focus target. ContentCard takes its size from dimens and
 * marks focus with an orange border. DashboardCard takes its size from the caller and marks focus
 * by filling with orange and switching its text and icon tint to onPrimary.
 */
package com.ixvitro.ui.home.tv

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BrokenImage
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.ixvitro.R
import com.ixvitro.ui.theme.DimensInstance
import com.ixvitro.ui.theme.Orange

/**
 * Fixed-size content tile whose only focus cue is its border; the title sits in a tinted strip
 * under the picture.
 */
@Composable
fun ContentCard(
    imageUrl: String?,
    title: String,
    dimens: DimensInstance,
    isFocused: Boolean,
    modifier: Modifier = Modifier
) {
    // Fades between Orange and Transparent, so once faded out the unfocused 1 dp border cannot be
    // seen. The width jump from 1 to 2 dp happens at once, while only the colour fades.
    val borderColor by animateColorAsState(
        targetValue = if (isFocused) Orange else Color.Transparent,
        animationSpec = tween(durationMillis = 150),
        label = "contentCardBorderColor"
    )

    // The same corner radius is used for the border, the clip and the card shape, so all three
    // outlines line up at the corners.
    Card(
        modifier = modifier
            .size(dimens.contentCardWidth, dimens.contentCardHeight)
            .focusable()
            .border(
                width = if (isFocused) 2.dp else 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(dimens.spacingSmall)
            )
            .clip(RoundedCornerShape(dimens.spacingSmall)),
        shape = RoundedCornerShape(dimens.spacingSmall),
        elevation = CardDefaults.cardElevation(defaultElevation = dimens.elevationSmall)
    ) {
        // The picture box takes weight(1f) and the label strip has a fixed height, so the picture
        // gets whatever height is left.
        Column(modifier = Modifier.fillMaxSize()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .clip(RoundedCornerShape(topStart = dimens.spacingSmall, topEnd = dimens.spacingSmall)),
                contentAlignment = Alignment.Center
            ) {
                // Shows the bundled placeholder drawable, cropped to fill the top box.
                Image(
                    painter = painterResource(id = R.drawable.placeholder_image),
                    contentDescription = "Content Image",
                    modifier = Modifier
                        .fillMaxSize()
                        .aspectRatio(dimens.contentCardAspectRatio),
                    contentScale = ContentScale.Crop,
                )
            }
            // Only the bottom corners are rounded, matching the card's lower outline under the
            // square-bottomed picture area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimens.spacingExtraLarge)
                    .background(
                        color = MaterialTheme.colorScheme.surfaceVariant,
                        shape = RoundedCornerShape(bottomStart = dimens.spacingSmall, bottomEnd = dimens.spacingSmall)
                    )
                    .padding(horizontal = dimens.spacingSmall, vertical = dimens.spacingExtraSmall),
                contentAlignment = Alignment.Center
            ) {
                // Up to two lines; a longer title ends in an ellipsis inside the fixed-height
                // strip.
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}

/**
 * Dashboard grid tile sized by the caller. Focus changes its whole fill, and its picture comes
 * from a URL, an icon or a default, in that order of preference.
 */
@Composable
fun DashboardCard(
    text: String,
    imageUrl: String?,
    fallbackIcon: ImageVector?,
    dimens: DimensInstance,
    isFocused: Boolean,
    modifier: Modifier = Modifier,
    cardWidth: Dp,
    cardHeight: Dp
) {
    // The unfocused fill is surfaceVariant at 30% alpha, so whatever lies behind the card shows
    // through faintly.
    val targetBackgroundColor = if (isFocused) Orange else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)
    val animatedBackgroundColor by animateColorAsState(
        targetValue = targetBackgroundColor,
        animationSpec = tween(durationMillis = 150),
        label = "dashboardCardBackgroundColor"
    )

    // One animated value tints the fallback icon, the placeholder icon and the label, so all three
    // change colour together.
    val contentColor by animateColorAsState(
        targetValue = if (isFocused) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
        animationSpec = tween(durationMillis = 150),
        label = "dashboardCardContentColor"
    )

    // No scale on focus for compact grid
    val scale by animateFloatAsState(
        targetValue = 1f,
        animationSpec = tween(durationMillis = 150),
        label = "dashboardCardScale"
    )

    // The card container is transparent, so the Column's animated background is the fill the user
    // sees.
    Card(
        modifier = modifier
            .size(cardWidth, cardHeight)
            .scale(scale)
            .focusable(),
        shape = RoundedCornerShape(dimens.spacingSmall),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        elevation = CardDefaults.cardElevation(dimens.elevationSmall)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(animatedBackgroundColor)
                .clip(RoundedCornerShape(dimens.spacingSmall))
        ) {
            // weight(1f) gives the image area the card height minus the label strip; for a 180 dp
            // card with a 32 dp strip it gets 148 dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // A blank URL such as "  " counts as missing and falls through to the icon
                // branches.
                if (!imageUrl.isNullOrBlank()) {
                    // The placeholder drawable covers both the loading period and a failed load,
                    // so the tile is never left empty.
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = "$text poster",
                        modifier = Modifier.fillMaxSize(),
                        placeholder = painterResource(id = R.drawable.placeholder_image),
                        error = painterResource(id = R.drawable.placeholder_image),
                        contentScale = ContentScale.Crop,
                    )
                } else if (fallbackIcon != null) {
                    // The icon is drawn at 70% of dashboardCardIconSize; a 40 dp size gives a 28
                    // dp icon.
                    Icon(
                        imageVector = fallbackIcon,
                        contentDescription = "$text icon",
                        modifier = Modifier
                            .size(dimens.dashboardCardIconSize * 0.7f) // Scale down icon
                            .align(Alignment.Center),
                        tint = contentColor
                    )
                } else {
                    // Default placeholder if no image URL and no icon
                    Icon(
                        imageVector = Icons.Filled.BrokenImage,
                        contentDescription = "Placeholder",
                        modifier = Modifier
                            .size(dimens.dashboardCardIconSize * 0.7f)
                            .align(Alignment.Center),
                        tint = contentColor
                    )
                }
            }
            // Strip height is spacingSmall plus spacingLarge; with 8 dp and 24 dp that is 32 dp,
            // before the inner padding.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimens.spacingSmall + dimens.spacingLarge)
                    .padding(horizontal = dimens.spacingSmall, vertical = dimens.spacingExtraSmall),
                contentAlignment = Alignment.CenterStart
            ) {
                // Bold, single line, left-aligned; longer text is cut off with an ellipsis.
                Text(
                    text = text,
                    modifier = Modifier.fillMaxWidth(),
                    color = contentColor,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold)
                )
            }
        }
    }
}
