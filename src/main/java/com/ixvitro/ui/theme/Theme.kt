/*
 * Maps the DSD_ palette onto the Material 3 dark and light colour schemes and picks one for the
 * app's MaterialTheme. Both schemes are built once as top-level values and shared by every
 * composition. The theme function chooses between them on each call, from darkTheme.
 */
package com.ixvitro.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Roles not named here, such as the inverse and scrim colours, keep darkColorScheme's default
 * values.
 */
private val DarkColors = darkColorScheme(
    primary = DSD_DarkPrimary,
    onPrimary = DSD_DarkOnPrimary,
    primaryContainer = DSD_DarkPrimaryContainer,
    onPrimaryContainer = DSD_DarkOnPrimaryContainer,
    secondary = DSD_DarkSecondary,
    onSecondary = DSD_DarkOnSecondary,
    secondaryContainer = DSD_DarkSecondaryContainer,
    onSecondaryContainer = DSD_DarkOnSecondaryContainer,
    tertiary = DSD_DarkTertiary,
    onTertiary = DSD_DarkOnTertiary,
    tertiaryContainer = DSD_DarkTertiaryContainer,
    onTertiaryContainer = DSD_DarkOnTertiaryContainer,
    error = DSD_DarkError,
    onError = DSD_DarkOnError,
    errorContainer = DSD_DarkErrorContainer,
    onErrorContainer = DSD_DarkOnErrorContainer,
    background = DSD_DarkBackground,
    onBackground = DSD_DarkOnBackground,
    surface = DSD_DarkSurface,
    onSurface = DSD_DarkOnSurface,
    surfaceVariant = DSD_DarkSurfaceVariant,
    onSurfaceVariant = DSD_DarkOnSurfaceVariant,
    outline = DSD_DarkOutline
)

/**
 * Sets the same 23 roles as DarkColors from the light palette; every other role keeps
 * lightColorScheme's default.
 */
private val LightColors = lightColorScheme(
    primary = DSD_LightPrimary,
    onPrimary = DSD_LightOnPrimary,
    primaryContainer = DSD_LightPrimaryContainer,
    onPrimaryContainer = DSD_LightOnPrimaryContainer,
    secondary = DSD_LightSecondary,
    onSecondary = DSD_LightOnSecondary,
    secondaryContainer = DSD_LightSecondaryContainer,
    onSecondaryContainer = DSD_LightOnSecondaryContainer,
    tertiary = DSD_LightTertiary,
    onTertiary = DSD_LightOnTertiary,
    tertiaryContainer = DSD_LightTertiaryContainer,
    onTertiaryContainer = DSD_LightOnTertiaryContainer,
    error = DSD_LightError,
    onError = DSD_LightOnError,
    errorContainer = DSD_LightErrorContainer,
    onErrorContainer = DSD_LightOnErrorContainer,
    background = DSD_LightBackground,
    onBackground = DSD_LightOnBackground,
    surface = DSD_LightSurface,
    onSurface = DSD_LightOnSurface,
    surfaceVariant = DSD_LightSurfaceVariant,
    onSurfaceVariant = DSD_LightOnSurfaceVariant,
    outline = DSD_LightOutline
)

/**
 * darkTheme defaults to the system setting; a caller can force either scheme by passing it.
 */
@Composable
fun IxviTroTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // Only colorScheme is set; typography and shapes stay at MaterialTheme's defaults.
    MaterialTheme(colorScheme = if (darkTheme) DarkColors else LightColors, content = content)
}
