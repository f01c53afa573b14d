/*
 * Draws pieces of the TV home top bar: a small white star-and-label badge and a single focusable
 * menu entry. Each entry does not track its own focus: the caller owns the FocusRequester, passes
 * in whether the entry is focused and learns of changes through onFocusChanged. The focused flag
 * drives everything visible, animating the icon and label colors toward an accent and fading the
 * label in. A click, or the Enter or center D-pad key, hands the item's route, possibly null, back
 * to the caller.
 */
package com.ixvitro.ui.home.tv

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.ixvitro.ui.theme.DimensInstance
import com.ixvitro.ui.theme.orange

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Tv

/**
 * Lays out a white star icon and a bold white label in a row, sized from the supplied dimens; the
 * caller's modifier comes first and the 4 dp end padding is added after it.
 */
@Composable
fun FiligreeIcons(dimens: DimensInstance, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.padding(end = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Scaled to 80% of the medium icon size, so a medium size of 30 dp gives a 24 dp star.
        Icon(
            imageVector = Icons.Filled.Star,
            contentDescription = "Filigree Icon",
            modifier = Modifier.size(dimens.iconSizeMedium * 0.8f),
            tint = Color.White
        )
        Text(
            text = "DSD",
            color = Color.White,
            fontSize = dimens.bodyLargeSize,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
fun TopbarMenuItem(
    item: TopbarMenuItemData,
    onClick: (String?) -> Unit,
    iconSize: Dp,
    textSize: TextUnit,
    focusRequester: FocusRequester,
    isFocused: Boolean,
    onFocusChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Exit entries are accented red and all others orange, and the accent shows only while
    // focused.
    val accentColor = if (item.isExitButton) Color.Red else orange
    // Both colors retarget whenever isFocused flips and blend over 150 ms, so a focused exit item
    // moves from white to red, then back to white when focus leaves.
    val textColor by animateColorAsState(
        targetValue = if (isFocused) accentColor else Color.White,
        animationSpec = tween(150),
        label = "topbarTextColor"
    )
    val iconTint by animateColorAsState(
        targetValue = if (isFocused) accentColor else Color.White,
        animationSpec = tween(150),
        label = "topbarIconTint"
    )
    // focusRequester and onFocusChanged come before focusable so they bind to and observe this
    // focus target, not the clickable's own one below it.
    Box(
        modifier = modifier
            .focusRequester(focusRequester)
            .onFocusChanged { focusState -> onFocusChanged(focusState.isFocused) }
            .focusable(enabled = true)
            .onPreviewKeyEvent {
                // Either activation key pressed down opens the item's route
                if (it.type == KeyEventType.KeyDown && (it.key == Key.Enter || it.key == Key.DirectionCenter)) {
                    // The route is passed on as is, so an item built without a route reports null.
                    onClick(item.route)
                    // Consuming the key-down keeps later key handlers from seeing it.
                    true
                } else {
                    // Every other key is left unconsumed, so arrow navigation still moves focus.
                    false
                }
            }
            .clickable { onClick(item.route) },
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the vector icon is drawn here, falling back to the TV icon when none is set.
            Icon(
                imageVector = item.icon ?: Icons.Filled.Tv,
                contentDescription = item.text,
                modifier = Modifier.size(iconSize),
                tint = iconTint
            )
            // The label appears only while focused and fades in or out over 150 ms, so an
            // unfocused item shows just its icon; a long label stays on one line and is
            // ellipsized.
            AnimatedVisibility(
                visible = isFocused,
                enter = fadeIn(tween(150)),
                exit = fadeOut(tween(150))
            ) {
                Text(
                    text = item.text,
                    color = textColor,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall.copy(fontSize = textSize)
                )
            }
        }
    }
}
