/*
 * Draws a fixed-size, card-shaped button with an add icon and a label. Its background, content
 * colour and scale animate over 150 ms between a focused and an unfocused look. The focused look
 * comes from the isFocused argument and not from the focusable modifier, so the caller must track
 * focus and pass it in. Clicking the button calls onClick.
 */
package com.ixvitro.ui.home.tv

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircleOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.ixvitro.ui.theme.DimensInstance

@Composable
fun AddRowButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    dimens: DimensInstance,
    isFocused: Boolean
) {
    val colorScheme = MaterialTheme.colorScheme

    // The primary or surface background is paired with the onPrimary or onSurface content colour
    // below. Both animate in the same 150 ms, so the icon and text keep their contrast against the
    // fill while it changes.
    val backgroundColor by animateColorAsState(
        targetValue = if (isFocused) colorScheme.primary else colorScheme.surface,
        animationSpec = tween(150),
        label = "addRowButtonBgColor"
    )
    
    val contentColor by animateColorAsState(
        targetValue = if (isFocused) colorScheme.onPrimary else colorScheme.onSurface,
        animationSpec = tween(150),
        label = "addRowButtonContentColor"
    )

    // A factor of 1.02 enlarges the focused card by 2% when it is drawn. For example, a card 200
    // wide draws about 204 wide, while its layout size stays the same.
    val scale by animateFloatAsState(
        targetValue = if (isFocused) 1.02f else 1.0f,
        animationSpec = tween(150),
        label = "addRowButtonScale"
    )

    // The order of the modifiers matters. The vertical padding sits inside the fixed height, so
    // the visible card is dashboardCardHeight minus twice spacingMedium. Scale and clip come
    // before background and clickable, so the fill and the click ripple are scaled and rounded
    // along with the card.
    Box(
        modifier = modifier
            .width(dimens.dashboardCardWidth)
            .height(dimens.dashboardCardHeight)
            .padding(vertical = dimens.spacingMedium)
            .scale(scale)
            .clip(RoundedCornerShape(dimens.spacingMedium))
            .background(backgroundColor, RectangleShape)
            .clickable(onClick = onClick)
            .focusable(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The content description gives screen readers a label, and the tint follows the
            // animated content colour.
            Icon(
                imageVector = Icons.Filled.AddCircleOutline,
                contentDescription = "Satır Ekle",
                modifier = Modifier.size(dimens.iconSizeLarge),
                tint = contentColor
            )
            Spacer(modifier = Modifier.height(dimens.spacingSmall))
            Text(
                text = "Yeni Satır Ekle",
                color = contentColor,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
