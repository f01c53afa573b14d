/*
 * Groups the spacing, icon, card, text, elevation and player sizes used by the UI's layouts into
 * one immutable value, whose generated equality and copy let a caller compare sets or derive a
 * variant by changing only a few fields.
 */
package com.ixvitro.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * No field has a default, so each of the constructor's values must be given whenever an instance
 * is built, and copy keeps every field it is not told to change. Most fields are Dp lengths or
 * TextUnit text sizes. contentCardAspectRatio and fixedSidebarWidthFraction are plain Float
 * numbers, and liveTvGridColumns and tvLiveTvGridColumns are Int counts. Fields that start with tv
 * sit beside their counterparts without it (card width and height, sidebar width and grid
 * columns), so both sets travel in the same instance.
 */
data class DimensInstance(
    val spacingExtraSmall: Dp,
    val spacingSmall: Dp,
    val spacingMedium: Dp,
    val spacingLarge: Dp,
    val spacingExtraLarge: Dp,
    val iconSizeSmall: Dp,
    val iconSizeMedium: Dp,
    val iconSizeLarge: Dp,
    val iconSizeExtraLarge: Dp,
    val contentCardWidth: Dp,
    val contentCardHeight: Dp,
    val contentCardAspectRatio: Float,
    val playerMenuItemHeight: Dp,
    val dateFontSize: TextUnit,
    val buttonHeight: Dp,
    val borderStrokeWidth: Dp,
    val channelNameTextSize: TextUnit,
    val sidebarWidth: Dp,
    val fixedSidebarWidthFraction: Float,
    val liveTvGridColumns: Int,
    val tvContentCardWidth: Dp,
    val tvContentCardHeight: Dp,
    val tvSidebarWidth: Dp,
    val tvLiveTvGridColumns: Int,
    val playerActiveBorderWidth: Dp,
    val playerInactiveBorderWidth: Dp,
    val playerBoxPadding: Dp, // Padding per i box del player
    val playerChannelNameSize: TextUnit, // Dimensione testo nome canale nel box
    val playerCategoryNameSize: TextUnit, // Dimensione testo nome categoria
    val playerAddIconSize: Dp,           // Dimensione icona "aggiungi canale"
    val titleLargeSize: TextUnit,
    val channelItemWidth: Dp,
    val channelItemHeight: Dp,
    val channelLogoSize: Dp,
    val menuItemTextSize: TextUnit,
    val menuItemVerticalPadding: Dp,
    val dashboardCardTextSize: TextUnit,
    val lastUpdateFontSize: TextUnit,
    val lastUpdateSpacingHorizontal: Dp,
    val dashboardCardWidth: Dp,
    val dashboardCardHeight: Dp,
    val dashboardCardIconSize: Dp,
    val analogClockSize: Dp,
    val channelGridSpacing: Dp,
    val elevationLarge: Dp,
    val elevationSmall: Dp,
    val bodySmallSize: TextUnit,
    val labelSmallSize: TextUnit,
    val elevationMedium: Dp,
    val seriesDetailPosterShadowWidth: Dp,
    val episodePosterWidth: Dp,
    val episodePosterHeight: Dp,
    val displayLargeSize: TextUnit,
    val displayMediumSize: TextUnit,
    val displaySmallSize: TextUnit,
    val headlineLargeSize: TextUnit,
    val headlineMediumSize: TextUnit,
    val headlineSmallSize: TextUnit,
    val titleMediumSize: TextUnit,
    val titleSmallSize: TextUnit,
    val bodyLargeSize: TextUnit,
    val bodyMediumSize: TextUnit,
    val tvHomeScreenTopbarHeight: Dp,
    val appCardWidth: Dp,
    val appCardHeight: Dp,
    val playerTrackSelectionBandHeight: Dp,
    val playerPlayPauseIconSize: Dp,
    val playerTrackSelectionPopupWidth: Dp,
    val playerStatusMessageTopPadding: Dp,
    val playerControlIconSizeNormal: Dp,
    val episodeCardWidth: Dp,
    val episodeCardHeight: Dp,

)
