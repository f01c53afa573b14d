/*
 * Draws one live-TV channel row as a card with two columns: a fixed-width left column for the
 * channel number and logo, and a flexible right column for the name and program titles. The
 * current and next program titles are passed in by the caller, so the card keeps no state of its
 * own and changes only when its arguments change. The isFocused flag changes the card's look in
 * three ways at once: the border, the container color and the elevation. The caller decides which
 * row is focused.
 */
package com.ixvitro.ui.livetv.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.ixvitro.data.model.StreamItem
import com.ixvitro.ui.theme.DimensInstance
import com.ixvitro.ui.theme.Orange

/**
 * The program titles may be null or empty. Either case is handled below, so the caller does not
 * need to clean them first.
 */
@Composable
fun TvChannelItem(
    dimens: DimensInstance,
    channel: StreamItem,
    currentProgramTitle: String?,
    nextProgramTitle: String?,
    modifier: Modifier = Modifier,
    isFocused: Boolean = false
) {
    // The height is fixed from dimens.channelItemHeight. The name and both program lines are each
    // kept to one line so they fit inside that height.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(dimens.channelItemHeight)
            .then(
                // Odaklanınca turuncu çerçeve
                if (isFocused) {
                    // then() always gets a modifier. It is either this border or the empty
                    // Modifier, so the modifier chain looks the same whether or not the row is
                    // focused.
                    Modifier.border(dimens.borderStrokeWidth, Orange, MaterialTheme.shapes.small)
                } else {
                    // The empty Modifier adds nothing, so an unfocused card has no border.
                    Modifier
                }
            ),
        colors = CardDefaults.cardColors(
            containerColor = if (isFocused) {
                // When focused, the card uses primaryContainer at 80% alpha, and the surface
                // behind it shows through slightly.
                MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.8f)
            } else {
                MaterialTheme.colorScheme.surfaceVariant
            }
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = if (isFocused) dimens.elevationLarge else dimens.elevationSmall
        )
    ) {
        // The left column is dimens.channelLogoSize * 1.5f wide. For example, a 40.dp logo gives a
        // 60.dp column, which leaves room around the logo for the number text.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(dimens.spacingSmall),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Kanal Numarası ve Logo
            Column(
                modifier = Modifier.width(dimens.channelLogoSize * 1.5f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // If num is null, no number text is drawn. The spacer below is still added, so the
                // logo sits a little lower than the column's centre.
                channel.num?.let { num ->
                    Text(
                        text = num.toInt().toString(),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = dimens.channelNameTextSize * 1.2f,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        maxLines = 1
                    )
                }
                Spacer(modifier = Modifier.height(dimens.spacingExtraSmall))

                // isNullOrEmpty sends both a null icon and an empty string to the initial-letter
                // box instead of the image loader.
                if (!channel.streamIcon.isNullOrEmpty()) {
                    // Fit scales the whole logo to fit inside its box without cropping. The black
                    // background behind it fills any space the logo leaves empty.
                    AsyncImage(
                        model = channel.streamIcon,
                        contentDescription = "${channel.name} logosu",
                        contentScale = ContentScale.Fit,
                        modifier = Modifier
                            .size(dimens.channelLogoSize)
                            .background(Color.Black, MaterialTheme.shapes.extraSmall)
                            .padding(dimens.spacingExtraSmall / 2)
                    )
                } else {
                    // Logo yoksa kanal adının baş harfi gösterilir
                    Box(
                        modifier = Modifier
                            .size(dimens.channelLogoSize)
                            .background(
                                MaterialTheme.colorScheme.primary.copy(alpha = 0.2f),
                                MaterialTheme.shapes.extraSmall
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // An empty name gives null from firstOrNull, so "?" is shown. Otherwise, a
                        // name such as "kanal d" shows "K". The font size reuses half the logo's
                        // Dp value as sp, so a 48.dp box gives 24.sp.
                        Text(
                            text = channel.name.firstOrNull()?.uppercaseChar()?.toString() ?: "?",
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            fontSize = (dimens.channelLogoSize / 2).value.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            // Keeps a fixed gap between the logo column and the text column.
            Spacer(modifier = Modifier.width(dimens.spacingMedium))

            // Kanal Adı ve EPG
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center
            ) {
                // weight(1f) on this column gives it all the width the fixed left column leaves
                // over. Long names are cut off with an ellipsis.
                Text(
                    text = channel.name,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = dimens.channelNameTextSize,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // Separates the channel name from the program lines.
                Spacer(modifier = Modifier.height(dimens.spacingExtraSmall))

                // GÜNCEL PROGRAM bilgisi
                if (!currentProgramTitle.isNullOrEmpty()) {
                    // The current program title is limited to one line so the next-program line
                    // still fits inside the fixed card height.
                    Text(
                        text = currentProgramTitle,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = dimens.bodySmallSize,
                        maxLines = 1, // Güncel program için max 1 satır
                        overflow = TextOverflow.Ellipsis
                    )
                } else {
                    // This placeholder appears when the current title is null or empty. It is
                    // dimmed to 70% alpha so it does not look like real program data.
                    Text(
                        text = "EPG Bilgisi Yok",
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                        fontSize = dimens.bodySmallSize,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }

                // SONRAKİ PROGRAM bilgisini göster (farklı stilde)
                if (!nextProgramTitle.isNullOrEmpty()) {
                    // This line is left out entirely when there is no next title. At 50% alpha and
                    // a smaller label size, it reads as less important than the current program.
                    Text(
                        text = "Sonraki: $nextProgramTitle",
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
                        fontSize = dimens.labelSmallSize,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}
