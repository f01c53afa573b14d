/*
 * Shows one string centred both ways in all the space its parent gives it. The text size and
 * padding come from the passed DimensInstance, and the colour comes from the theme's onBackground.
 */
package com.ixvitro.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.ixvitro.ui.theme.DimensInstance

@Composable
fun CenteredTextPlaceholder(
    text: String,
    dimens: DimensInstance,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The caller's modifier reaches only the outer Box. This Text always gets its own padding,
        // and TextAlign.Center keeps wrapped lines centred too.
        Text(
            text = text,
            modifier = Modifier.padding(dimens.spacingSmall),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = dimens.titleMediumSize,
            textAlign = TextAlign.Center
        )
    }
}
