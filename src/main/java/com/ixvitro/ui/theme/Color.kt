/*
 * Declares the app's fixed colours as top-level values: a light set and a dark set named
 * DSD_Light* and DSD_Dark* in matching roles, the Orange highlight and a translucent menu
 * backdrop. Each literal is 0xAARRGGBB, so the leading FF makes it fully opaque. The orange and
 * DarkText values below only alias colours declared here.
 */
package com.ixvitro.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Every value is computed once at class initialization, and each property returns that stored Color,
 * so repeated calls always agree.
 */

val DSD_LightPrimary = Color(0xFF6750A4)
val DSD_LightOnPrimary = Color(0xFFFFFFFF)
val DSD_LightPrimaryContainer = Color(0xFFEADDFF)
val DSD_LightOnPrimaryContainer = Color(0xFF21005D)
val DSD_LightSecondary = Color(0xFF625B71)
val DSD_LightOnSecondary = Color(0xFFFFFFFF)
val DSD_LightSecondaryContainer = Color(0xFFE8DEF8)
val DSD_LightOnSecondaryContainer = Color(0xFF1D192B)
val DSD_LightTertiary = Color(0xFF7D5260)
val DSD_LightOnTertiary = Color(0xFFFFFFFF)
val DSD_LightTertiaryContainer = Color(0xFFFFD8E4)
val DSD_LightOnTertiaryContainer = Color(0xFF31111D)
val DSD_LightError = Color(0xFFBA1A1A)
val DSD_LightOnError = Color(0xFFFFFFFF)
val DSD_LightErrorContainer = Color(0xFFFFDAD6)
val DSD_LightOnErrorContainer = Color(0xFF410002)
val DSD_LightBackground = Color(0xFFFFFBFE)
val DSD_LightOnBackground = Color(0xFF1C1B1F)
val DSD_LightSurface = Color(0xFFEFF0F3)
val DSD_LightOnSurface = Color(0xFF1C1B1F)
val DSD_LightSurfaceVariant = Color(0xFFE7E0EB)
val DSD_LightOnSurfaceVariant = Color(0xFF49454F)
/**
 * This has the same value as Orange below, but it is a separate literal, so changing one colour
 * leaves the other as it was.
 */
val DSD_LightOutline = Color(0xFFFF9800)
val DSD_DarkPrimary = Color(0xFFD0BCFF)
val DSD_DarkOnPrimary = Color(0xFF381E72)
val DSD_DarkPrimaryContainer = Color(0xFF4F378B)
val DSD_DarkOnPrimaryContainer = Color(0xFFEADDFF)
val DSD_DarkSecondary = Color(0xFFCCC2DC)
val DSD_DarkOnSecondary = Color(0xFF332D41)
val DSD_DarkSecondaryContainer = Color(0xFF4A4458)
val DSD_DarkOnSecondaryContainer = Color(0xFFE8DEF8)
val DSD_DarkTertiary = Color(0xFFEFB8C8)
val DSD_DarkOnTertiary = Color(0xFF492532)
val DSD_DarkTertiaryContainer = Color(0xFF633B48)
val DSD_DarkOnTertiaryContainer = Color(0xFFD8E4FF)
val DSD_DarkError = Color(0xFFFFB4AB)
val DSD_DarkOnError = Color(0xFF690005)
val DSD_DarkErrorContainer = Color(0xFF93000A)
val DSD_DarkOnErrorContainer = Color(0xFFFFDAD6)
/**
 * The dark background and dark surface share one value. It is also the value of
 * DSD_LightOnBackground and DSD_LightOnSurface, so a change here needs a separate change there to
 * keep them equal.
 */
val DSD_DarkBackground = Color(0xFF1C1B1F)
val DSD_DarkOnBackground = Color(0xFFE6E1E5)
val DSD_DarkSurface = Color(0xFF1C1B1F)
val DSD_DarkOnSurface = Color(0xFFE6E1E5)
val DSD_DarkSurfaceVariant = Color(0xFF49454F)
val DSD_DarkOnSurfaceVariant = Color(0xFFCCC4D4)
val DSD_DarkOutline = Color(0xFFFFB300)
val Orange = Color(0xFFFF9800)
/**
 * copy replaces the opaque alpha of the literal with 0.9, so the menu backdrop lets a tenth of
 * what lies beneath it show through. The grey channels stay as written.
 */
val DSD_MENU_BACKGROUND_COLOR = Color(0xFF2C2C2C).copy(alpha = 0.9f)

// The focus and selection highlight under its lower-case name, as the drawers and top bars call it.
@get:JvmName("getOrangeLowerCase")
val orange = Orange

// Text on the light dialog surface: the light scheme's on-surface colour.
val DarkText = DSD_LightOnSurface
